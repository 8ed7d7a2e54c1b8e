/*
 * Handles a choice in the delete dialog of an ErrorQuestionListFragment. Index 0 logs an event,
 * writes the stored category into the fragment's questionId field and starts loadData with the
 * question id. Every choice ends with the dialog dismissed.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class DeleteItemDialogListener implements DialogIndexListener {
    final String category;
    final ErrorQuestionListFragment fragment;
    final String questionId;

    DeleteItemDialogListener(ErrorQuestionListFragment fragment, String category, String questionId) {
        this.fragment = fragment;
        this.category = category;
        this.questionId = questionId;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        // Only index 0 starts the load; any other index goes straight to the dismiss below.
        if (index == 0) {
            this.fragment.deleteDialog.dismiss();
            EventLogger.logEvent("b_delete_error_question_item_from_list", null);
            this.fragment.questionId = this.category;
            this.fragment.loadData(258, 2, questionId);
        }
        this.fragment.deleteDialog.dismiss();
    }
}
