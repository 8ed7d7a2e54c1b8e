/*
 * Reacts to the detail fragment's dialog: index 0 starts loadData with the question at
 * currentIndex, and the dialog is dismissed for every choice.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class DetailDialogListener implements DialogIndexListener {
    final ErrorQuestionDetailFragment fragment;

    DetailDialogListener(ErrorQuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            this.fragment.dialog.dismiss();
            // currentIndex must be a valid position in questions when this runs.
            this.fragment.loadData(111, 2, new Object[]{this.fragment.questions.get(this.fragment.currentIndex)});
        }
        this.fragment.dialog.dismiss();
    }
}
