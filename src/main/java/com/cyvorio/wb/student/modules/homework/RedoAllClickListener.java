/*
 * Starts redoing all wrong questions of the list fragment's subject, passing the
 * ERROR_REDO_ERROR_NOTE_ALL code and the subject's wrong count to startRedo.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.modules.dowork.AnswerMode;

class RedoAllClickListener implements View.OnClickListener {
    final ErrorQuestionListFragment fragment;

    RedoAllClickListener(ErrorQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startRedo(AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode(), this.fragment.subject.getWrongCount());
    }
}
