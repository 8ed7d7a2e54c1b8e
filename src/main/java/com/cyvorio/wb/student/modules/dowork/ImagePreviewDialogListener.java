/*
 * Whatever index is chosen, the fragment's dialog is closed; the delete runs only when the
 * preview's path list is non-null and non-empty, so an empty list never reaches
 * deleteCurrentImage.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

/**
 * Handles the preview's delete confirmation, where index 0 deletes the current image.
 */
class ImagePreviewDialogListener implements DialogIndexListener {

    final ImagePreviewEditFragment fragment;

    ImagePreviewDialogListener(ImagePreviewEditFragment imagePreviewEditFragment) {
        fragment = imagePreviewEditFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int i) {
        if (i == 0 && fragment.imagePaths != null && fragment.imagePaths.size() > 0) {
            fragment.deleteCurrentImage();
        }
        fragment.dialog.dismiss();
    }
}
