/*
 * Passes the cropped JPEG bytes from the crop screen to the grid fragment's pick listener, if one
 * is set, then closes that grid fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

class ClipSaveCallback implements OnImageBytesListener {

    final GridItemClickListener parent;

    ClipSaveCallback(GridItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBytesReady(byte[] imageBytes) {
        if(parent.fragment.pickListener != null) {
            parent.fragment.pickListener.onBytesPicked(imageBytes);
        }
        parent.fragment.finish();
    }
}
