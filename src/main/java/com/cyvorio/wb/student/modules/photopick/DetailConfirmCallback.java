/*
 * When the detail screen confirms, hands the grid fragment's picked photo list to its pick
 * listener, if any, and closes the grid fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

class DetailConfirmCallback implements OnPickConfirmListener {

    final GridItemClickListener parent;

    DetailConfirmCallback(GridItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPickConfirmed() {
        if(parent.fragment.pickListener != null) {
            parent.fragment.pickListener.onPhotosPicked(parent.fragment.pickedPhotos);
        }
        parent.fragment.finish();
    }
}
