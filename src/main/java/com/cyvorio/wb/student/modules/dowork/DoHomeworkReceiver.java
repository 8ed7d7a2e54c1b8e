/*
 * Broadcast receiver that turns app-wide homework actions into DoHomeworkFragment calls. It
 * handles next and jump-to-page navigation, and after a change it shows the result screen and
 * clears local data. After questions load it hides the loading view and resumes the timer; it also
 * tallies redo answers and triggers submit loads. Each branch reads or changes the fragment's
 * fields directly, so the fragment's state must be set up whenever a broadcast arrives.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.CounterState;

class DoHomeworkReceiver extends BroadcastReceiver {
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";
    final DoHomeworkFragment fragment;

    DoHomeworkReceiver(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT".equals(action)) {
            // In error-redo mode on the last page the exit dialog is shown, but the navigation
            // below still runs.
            if (this.fragment.isErrorRedoMode() && this.fragment.viewPager.getCurrentItem() == this.fragment.pagerAdapter.getCount() - 1) {
                this.fragment.showExitDialog();
            }

            // A jump_delay extra of true skips navigation; the null checks cover a pager that has
            // not been built yet.
            boolean jumpDelay = intent.getBooleanExtra("jump_delay", false);
            if (!jumpDelay && this.fragment.pagerAdapter != null && this.fragment.viewPager != null) {
                Fragment f = this.fragment.pagerAdapter.getItem(this.fragment.viewPager.getCurrentItem());
                // A multi-question page not on its last sub-page advances one sub-page; otherwise
                // the pager goes to sub-question 0 of the next item. Item 2 at sub-page 1 goes to
                // (2, 2); on its last sub-page it goes to (3, 0).
                if (f instanceof MultiQuestionFragment && !((MultiQuestionFragment) f).isLastPage()) {
                    int currentPage = ((MultiQuestionFragment) f).getCurrentPage();
                    this.fragment.goToPage(this.fragment.viewPager.getCurrentItem(), currentPage + 1);
                } else {
                    this.fragment.goToPage(this.fragment.viewPager.getCurrentItem() + 1, 0);
                }
            }
        } else if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE".equals(action)) {
            // page_index is treated as 1-based: index 1 picks the first stored CounterState, whose
            // count and total become the pager item and sub-question.
            int page = intent.getIntExtra("page_index", 0);
            CounterState counterState = (CounterState) this.fragment.pageStates.get(page - 1);
            this.fragment.goToPage(counterState.getCount(), counterState.getTotal());
        } else if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(action)) {
            // Arguments for HomeworkResultFragment: the activity_ prefix is removed from the
            // homework and class ids, and addTime fills both add_time and homework_time.
            Bundle bundle = new Bundle();
            bundle.putString("student_id", CommonUtils.getCurrentUser().nickname);
            bundle.putString("homework_id", this.fragment.homeworkId.replaceAll("activity_", ""));
            bundle.putLong("add_time", this.fragment.addTime);
            bundle.putLong("end_time", this.fragment.endTime);
            bundle.putInt("has_done", 1);
            bundle.putString("class_id", this.fragment.classId.replaceAll("activity_", ""));
            bundle.putString("homework_title", this.fragment.homeworkTitle);
            bundle.putLong("homework_time", this.fragment.addTime);
            bundle.putLong("do_homework_consuming", this.fragment.resultTime);
            bundle.putLong("do_homework_awardscore", this.fragment.resultEndTime);
            bundle.putSerializable("do_homework_scoreover", this.fragment.homeworkReport);

            bundle.putBoolean("DO_HOMEWORK_CHANGE", true);
            bundle.putInt("DO_HOMEWORK_MODE", this.fragment.doMode);
            // The elapsed seconds are passed only in the timed normal mode.
            if (this.fragment.doMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                bundle.putInt("CONSUMED_TIME", this.fragment.getElapsedSeconds());
            }
            BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(this.fragment.getActivity(), HomeworkResultFragment.class.getName(), bundle);
            this.fragment.showFragment(fragment);

            // After the result screen is shown, the local homework record is marked done if it
            // exists, and its cached questions and answers are deleted.
            HomeworkTable homeworkTable = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
            HomeworkItem item = homeworkTable.findByHomeworkId(this.fragment.homeworkId);
            if (item != null) {
                item.isDo = 1;
                homeworkTable.updateHomework(item);
            }

            QuestionTable questionTable = (QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class);
            questionTable.deleteByHomework(this.fragment.homeworkId);
            QuestionAnswerTable answerTable = (QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class);
            answerTable.deleteByHomeworkId(this.fragment.homeworkId);
            // The page exits 800 ms after the result fragment is shown, through
            // ReceiverDelayedTask.
            Runnable runnable = new ReceiverDelayedTask(this);

            TaskRunner.postDelayed(runnable, 800L);
        } else if (action.equals("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED")) {
            // When loading finishes, the loading view is hidden. A timer that was paused is
            // restarted, and paused is cleared so that it starts only once.
            if (this.fragment.getLoadingView() != null && this.fragment.getLoadingView().getVisibility() == View.VISIBLE) {
                this.fragment.getLoadingView().setVisibility(View.GONE);
            }
            if (this.fragment.paused) {
                this.fragment.startTimer();
                this.fragment.paused = false;
            }
        } else if (action.equals("com.cyvorio.wb.student.ACTION_REDO_DONE_ERROR_QUESTION")) {
            boolean rightFlag = intent.getBooleanExtra("REDO_DONE_RESULT", false);
            // Each redo result adds one to answerCount and to exactly one of rightCount or
            // wrongCount; questionNo defaults to 1 and is passed on to checkRedoFinish.
            int questionNo = intent.getIntExtra("REDO_DONE_RESULT_INDEX", 1);
            this.fragment.answerCount++;
            if (rightFlag) {
                this.fragment.rightCount++;
            } else {
                this.fragment.wrongCount++;
            }
            this.fragment.checkRedoFinish(questionNo);
        } else if (action.equals("com.cyvorio.wb.student.ACTION_ACTIVITY_SUBMIT_HOMEWORK")) {
            // The two submit actions differ only in the first loadData argument, 16 here and 17
            // below; both pass 2.
            this.fragment.loadData(16, 2);
        } else if (action.equals("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK")) {
            this.fragment.loadData(17, 2);
        }
    }
}
