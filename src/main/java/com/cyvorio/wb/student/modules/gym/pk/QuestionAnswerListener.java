package com.cyvorio.wb.student.modules.gym.pk;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;

/**
 * Passes a question page's answers to the PK or training page, and moves on to the next question
 * a moment after each answer.
 */
class QuestionAnswerListener implements GymPkInfo {
    private final BaseGymQuestionFragment fragment;

    QuestionAnswerListener(BaseGymQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerSubmitted(QuestionOption option, boolean right, boolean fast) {
        fragment.playAnswerSound(option, right, fast);
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.getHandler() != null) {
                    fragment.submitAnswer();
                }
            }
        }, 800);
    }

    @Override
    public void onQuestionShown(Question question) {
        fragment.onQuestionChanged(question);
    }

    @Override
    public void onQuestionsFinished() {
        fragment.onAllAnswered();
    }
}
