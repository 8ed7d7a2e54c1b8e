/*
 * Passes cropped JPEG bytes straight to the pick fragment's listener, if one is set, and then
 * closes the pick fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

class FragmentSaveCallback implements OnImageBytesListener {

    final PhotoPickFragment fragment;

    FragmentSaveCallback(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBytesReady(byte[] imageBytes) {
        if(fragment.pickListener != null) {
            fragment.pickListener.onBytesPicked(imageBytes);
        }
        fragment.finish();
    }
}
