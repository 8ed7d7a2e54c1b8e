/*
 * Closes the preview when any dialog item is picked: the index is ignored, the dialog is
 * dismissed, and then the fragment's finish is called.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class HomeworkPreviewDialogListener implements DialogIndexListener {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewDialogListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
        fragment.finish();
    }
}
