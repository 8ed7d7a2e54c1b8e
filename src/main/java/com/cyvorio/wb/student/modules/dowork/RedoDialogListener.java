/*
 * Handles the choice in the error-list redo dialog. After dismissing it, index 2 starts over and
 * index 0 resumes from the saved position; both reload the questions and log an event.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class RedoDialogListener implements DialogIndexListener {
    final DoHomeworkFragment fragment;

    RedoDialogListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        dialog.dismiss();
        if (index == 2) {
            this.fragment.usePreviousOffset = false;
            // Starting over writes "0" to this subject's LAST_ERROR_ID_ preference, so a later
            // resume also starts from the beginning.
            AppPreferences.getInstance().putString("LAST_ERROR_ID_" + this.fragment.subjectId, "0");
            this.fragment.loadQuestions();
            EventLogger.logEvent("b_wrong_list_redo_from_0", null);
        } else if (index == 0) {
            // Resuming switches doMode to all-error-note redo and reads the saved id into
            // lastErrorAnswerId before loadQuestions runs; any other index only dismisses.
            this.fragment.usePreviousOffset = true;
            this.fragment.doMode = AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode();
            this.fragment.lastErrorAnswerId = AppPreferences.getInstance().getString("LAST_ERROR_ID_" + this.fragment.subjectId);
            this.fragment.loadQuestions();
            EventLogger.logEvent("b_wrong_list_redo_go_on", null);
        }
    }
}
