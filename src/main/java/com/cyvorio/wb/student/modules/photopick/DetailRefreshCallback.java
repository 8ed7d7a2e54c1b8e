/*
 * After the detail screen changes the picks, redraws the grid adapter and calls updatePreviewText
 * and refreshTitleMoreState on the grid fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

class DetailRefreshCallback implements OnDataChangedListener {

    final GridItemClickListener parent;

    DetailRefreshCallback(GridItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDataChanged() {
        parent.fragment.photoAdapter.notifyDataSetChanged();
        parent.fragment.updatePreviewText();
        parent.fragment.refreshTitleMoreState();
    }
}
