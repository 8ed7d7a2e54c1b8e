package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

import com.cyvorio.wb.student.base.data.model.Question;

/**
 * Replaces the PK state picture with the question once it has been seen.
 */
class DelayedRenderTask implements Runnable {
    private final GymSingleQuestionFragment fragment;
    private final Question question;

    DelayedRenderTask(GymSingleQuestionFragment fragment, Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.pkStateImage.setVisibility(View.GONE);
            fragment.showQuestionContent(question);
        }
    }
}
