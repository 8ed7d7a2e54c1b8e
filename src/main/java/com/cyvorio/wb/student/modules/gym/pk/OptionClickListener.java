/*
 * Click listener for one option view of a choice question. Every option of the page shares the
 * fragment's autoAdvance flag, so the first tap on any option answers the question. It also writes
 * the answer into the Question and the option objects themselves.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;
import com.cyvorio.wb.student.widgets.GymOptionView;

/**
 * Answers a choice question with the tapped option, once per question: the option is pressed and
 * marked, a wrong answer shows the right option, and the answer goes to the page's listener.
 */
class OptionClickListener implements View.OnClickListener {
    private final GymSingleQuestionFragment fragment;
    private final QuestionOption option;
    private final Question question;
    private final GymOptionView optionView;
    private final int index;

    OptionClickListener(GymSingleQuestionFragment fragment, QuestionOption option, Question question,
                        GymOptionView optionView, int index) {
        this.fragment = fragment;
        this.option = option;
        this.question = question;
        this.optionView = optionView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Gate shared by all options: the first tap clears it, and later taps return here until
        // the fragment sets it again.
        if (!fragment.autoAdvance) {
            return;
        }
        fragment.autoAdvance = false;
        question.userAnswer = option.key;
        // Tags the option with the question id so the listener receiving it can tell which
        // question it answers.
        option.questionId = question.id;
        boolean right = option.key.equals(question.answer);
        fragment.playPressAnimation(optionView);
        optionView.setSelectResult(right);
        fragment.showResultIcon(optionView, right, question.pkFinished);
        if (!right) {
            fragment.showCorrectAnswer(question, option);
        }
        if (fragment.listener != null) {
            // The last argument is true exactly when the question's tip is non-empty. A null or
            // empty tip gives false.
            fragment.listener.onAnswerSubmitted(option, right, !TextUtils.isEmpty(question.tip));
        }
    }
}
