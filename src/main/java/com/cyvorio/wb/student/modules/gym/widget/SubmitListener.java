/*
 * Hands the filled word in once: it locks the view, checks the answer and reports the result to
 * pkInfo.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import com.cyvorio.wb.student.base.data.model.QuestionOption;

/**
 * Checks the filled word and hands it in as the question's answer.
 */
class SubmitListener implements View.OnClickListener {
    private final GymWordBlankView view;

    SubmitListener(GymWordBlankView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // autoSubmitting blocks a second submit, and AnswerSlotListener checks it before emptying
        // a blank. Nothing here sets it back to false.
        if (view.autoSubmitting) {
            return;
        }
        view.autoSubmitting = true;
        view.submitButton.setEnabled(false);
        boolean right = view.checkAnswer();
        QuestionOption option = new QuestionOption();
        option.key = view.blankItem.userAnswer;
        option.questionId = view.blankItem.id;
        // Without pkInfo the answer is checked but reported nowhere, and the view stays locked.
        if (view.pkInfo != null) {
            view.pkInfo.onAnswerSubmitted(option, right, false);
        }
    }
}
