/*
 * Logs an event, then opens the analysis screen for all questions of the homework shown on the
 * result page, with show_wrong set to false. It goes ahead only when the fragment's hasDone is 1;
 * otherwise a toast is shown. The arguments come from the result fragment's fields.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.ArrayList;

class HomeworkResultAllListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;

    HomeworkResultAllListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("t_all_questions_from_result_page", null);
        if (fragment.hasDone == 1) {
            Bundle bundle = new Bundle();
            // student_id is added only for a logged-in user whose nickname is null or differs from
            // studentId, ignoring case. A user viewing their own result, or no user at all, leaves
            // the key out.
            if (CommonUtils.getCurrentUser() != null && (CommonUtils.getCurrentUser().nickname == null || !CommonUtils.getCurrentUser().nickname.equalsIgnoreCase(fragment.studentId))) {
                bundle.putString("student_id", fragment.studentId);
            }
            bundle.putString("homework_id", fragment.homeworkId);
            bundle.putString("class_id", fragment.classId);
            bundle.putString("homework_title", fragment.homeworkTitle);
            bundle.putBoolean("show_wrong", false);
            bundle.putLong("homework_time", fragment.addTime);
            // In timed mode class_id is overwritten with an empty string and the question list is
            // passed directly. The cast needs questionList to be an ArrayList at run time.
            if (fragment.isTimedMode()) {
                bundle.putInt("DO_HOMEWORK_MODE", fragment.mode);
                bundle.putString("class_id", "");
                bundle.putSerializable("question_group", (ArrayList) fragment.homeworkInfo.questionList);
            }
            BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnalyzeHomeworkFragment.class.getName(), bundle);
            fragment.showFragment(subFragment);
            return;
        }
        Toast.makeText(fragment.getActivity(), "还没有作答，不能查看其它同学的作业", Toast.LENGTH_SHORT).show();
    }
}
