/*
 * Does the same grid refresh as DetailRefreshCallback, for a detail screen opened from the done
 * button, and reaches the grid fragment through PickDoneClickListener.
 */
package com.cyvorio.wb.student.modules.photopick;

class DoneRefreshCallback implements OnDataChangedListener {

    final PickDoneClickListener parent;

    DoneRefreshCallback(PickDoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDataChanged() {
        parent.fragment.photoAdapter.notifyDataSetChanged();
        parent.fragment.updatePreviewText();
        parent.fragment.refreshTitleMoreState();
    }
}
