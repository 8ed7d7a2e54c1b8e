package com.cyvorio.wb.student.modules.dowork;

/**
 * Hands a string result back to the preview fragment.
 */
class ImagePreviewStringListener implements StringResultCallback {

    final ImagePreviewEditFragment fragment;

    ImagePreviewStringListener(ImagePreviewEditFragment imagePreviewEditFragment) {
        fragment = imagePreviewEditFragment;
    }

    @Override
    public void onResult(String str) {
        // The result is passed to replaceImage unchanged; null is not filtered here.
        fragment.replaceImage(str);
    }
}
