/*
 * Click handler for the next-question button. Normally it moves the pager forward one page with
 * animation and logs a click. In error-redo mode it only acts when the current page is an
 * unsubmitted single question.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class NextQuestionClickListener implements View.OnClickListener {
    final DoHomeworkFragment fragment;

    NextQuestionClickListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onClick(View v) {
        // Error-redo mode always returns before logging, and it does nothing if the current page
        // is submitted or is not a SingleQuestionFragment.
        if (this.fragment.isErrorRedoMode()) {
            BaseSubFragment fragment = (BaseSubFragment) this.fragment.pagerAdapter.getItem(this.fragment.viewPager.getCurrentItem());
            if ((fragment instanceof SingleQuestionFragment) && !((SingleQuestionFragment) fragment).isSubmitted()) {
                // The last page has no next page, so the exit dialog is shown instead of moving.
                if (this.fragment.viewPager.getCurrentItem() == this.fragment.pagerAdapter.getCount() - 1) {
                    this.fragment.showExitDialog();
                    return;
                } else {
                    this.fragment.viewPager.setCurrentItem(this.fragment.viewPager.getCurrentItem() + 1, true);
                    return;
                }
            }
            return;
        }
        this.fragment.viewPager.setCurrentItem(this.fragment.viewPager.getCurrentItem() + 1, true);
        EventLogger.logEvent("t_next_question_click", null);
    }
}
