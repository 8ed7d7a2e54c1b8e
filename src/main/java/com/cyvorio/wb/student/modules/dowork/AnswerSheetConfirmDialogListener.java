/*
 * Acts on a choice in the answer sheet's confirm dialog: index 0 submits the homework through the
 * fragment, and every choice then closes the dialog.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class AnswerSheetConfirmDialogListener implements DialogIndexListener {

    final AnswerSheetFragment fragment;

    AnswerSheetConfirmDialogListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int i) {
        if (i == 0) {
            fragment.submitHomework();
        }
        dialog.dismiss();
    }
}
