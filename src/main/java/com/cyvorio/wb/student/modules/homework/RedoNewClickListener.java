/*
 * Starts redoing only the subject's newly added questions, passing the ERROR_REDO_ERROR_NOTE_NEW
 * code and the blank count, which the list shows as new to review.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.modules.dowork.AnswerMode;

class RedoNewClickListener implements View.OnClickListener {
    final ErrorQuestionListFragment fragment;

    RedoNewClickListener(ErrorQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startRedo(AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode(), this.fragment.subject.getBlankCount());
    }
}
