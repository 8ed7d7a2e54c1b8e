/*
 * Pager listener that passes the Question at each newly selected page to the question fragment.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.base.data.model.Question;

/**
 * Tells the page which question is shown when the pager moves.
 */
class QuestionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final BaseGymQuestionFragment fragment;

    QuestionPageChangeListener(BaseGymQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the call when questions is null or the position is past its end, so a pager with
        // more pages than questions does not throw.
        if (fragment.questions != null && position < fragment.questions.size()) {
            fragment.onQuestionChanged((Question) fragment.questions.get(position));
        }
    }
}
