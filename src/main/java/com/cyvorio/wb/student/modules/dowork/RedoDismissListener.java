/*
 * Dialog-dismiss listener that reports a redo result through local broadcasts. In the three
 * error-redo modes it first broadcasts a remove-error-question action with the question index. In
 * every mode it then broadcasts a done action carrying that index and the boolean result given at
 * construction.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.DialogInterface;
import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

class RedoDismissListener implements DialogInterface.OnDismissListener {
    final boolean result;
    final DoQuestionFragment fragment;

    RedoDismissListener(DoQuestionFragment doQuestionFragment, boolean result) {
        this.fragment = doQuestionFragment;
        this.result = result;
    }

    public void onDismiss(DialogInterface dialog) {
        Intent returnIntent;
        // Only codes 4, 5 and 6 send the removal broadcast; for other modes the done broadcast
        // below is the only one sent.
        if (this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode()) {
            returnIntent = new Intent("com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION");
            returnIntent.putExtra("REDO_QUESTION_INDEX", this.fragment.getQuestionIndex());
            BroadcastUtils.sendLocalBroadcast(returnIntent);
        }
        returnIntent = new Intent("com.cyvorio.wb.student.ACTION_REDO_DONE_ERROR_QUESTION");
        returnIntent.putExtra("REDO_DONE_RESULT_INDEX", this.fragment.getQuestionIndex());
        returnIntent.putExtra("REDO_DONE_RESULT", this.result);
        BroadcastUtils.sendLocalBroadcast(returnIntent);
    }
}
