/*
 * Pager listener that keeps DoHomeworkFragment in step with swipes. On scroll in error-note mode
 * it loads more questions once the last loaded page is reached. On selection it refreshes the
 * header, moves to the first or last sub-question of the new page, and saves the error answer of
 * the page it left.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class DoHomeworkPageChangeListener implements ViewPager.OnPageChangeListener {
    final DoHomeworkFragment fragment;

    DoHomeworkPageChangeListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling on the last loaded question in error-note mode loads the next batch. That
        // question's url becomes the resume marker and the list size the page to jump to.
        if (this.fragment.isErrorNoteMode() && this.fragment.questionList.size() > 0) {
            if (position == this.fragment.questionList.size() - 1) {
                this.fragment.jumpToLast = true;
                this.fragment.targetPage = this.fragment.questionList.size();
                this.fragment.lastErrorAnswerId = ((ExerciseInfo) this.fragment.questionList.get(this.fragment.questionList.size() - 1)).url;
                this.fragment.loadQuestions();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Outside error-redo mode, the last adapter page gets a blank title and a hidden run-over
        // button instead of the normal top bar.
        if (this.fragment.doMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode() || position != this.fragment.pagerAdapter.getCount() - 1) {
            this.fragment.initTopBar();
        } else {
            ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getHeaderWidget().setTitle("");
            ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getHeaderWidget().findViewById(R.id.run_over_question).setVisibility(View.GONE);
        }
        // Moving backward opens the page at its last sub-question (count - 1) and moving forward
        // at the first; a 3-question page entered from the right opens at index 2.
        if (position < this.fragment.currentPage) {
            int qCount = ((BaseQuestionFragment) this.fragment.pagerAdapter.getItem(position)).getQuestionCount();
            this.fragment.goToPage(position, qCount - 1);
        } else {
            this.fragment.goToPage(position, 0);
        }
        // Saves with the previously selected page before lastSelectedPage is overwritten, so these
        // two lines must stay in this order.
        this.fragment.saveErrorAnswer(this.fragment.lastSelectedPage, 0);
        this.fragment.lastSelectedPage = position;
    }
}
