/*
 * Handles taps on a question in a result screen. Before the homework is done it only shows a
 * toast. After that, type-9 questions open a dialog and every other question opens the analysis
 * screen with the result screen's ids, title and time.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;

import java.util.ArrayList;

class QuestionClickListener implements OnAnswerItemSelectedListener {
    final HomeworkResultFragment owner;

    QuestionClickListener(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position, QuestionItem questionInfo) {
        if (owner.hasDone == 1) {
            if (questionInfo.questionType == 9) {
                HomeworkResultFragment.showQuestionDialogFrom(owner, questionInfo, position);
                return;
            }
            Bundle bundle = new Bundle();
            // student_id is added only when there is a current user and that user's nickname is
            // null or differs from studentId, ignoring case. When it matches, the key is left out
            // of the bundle.
            if (CommonUtils.getCurrentUser() != null && (CommonUtils.getCurrentUser().nickname == null ||
                    !CommonUtils.getCurrentUser().nickname.equalsIgnoreCase(owner.studentId))) {
                bundle.putString("student_id", owner.studentId);
            }
            bundle.putString("class_id",
                    owner.classId);
            bundle.putString("homework_id",
                    owner.homeworkId);
            bundle.putString("question_id",
                    questionInfo.questionID);
            bundle.putString("homework_title",
                    owner.homeworkTitle);
            bundle.putLong("homework_time",
                    owner.homeworkTime);
            // In timed mode, class_id is overwritten with an empty string and the question list is
            // passed. The cast throws unless questionList is an ArrayList.
            if (owner.isTimedMode()) {
                bundle.putInt("DO_HOMEWORK_MODE", owner.mode);
                bundle.putString("class_id", "");
                bundle.putSerializable("question_group",
                        (ArrayList) owner.homeworkInfo.questionList);
            }

            BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(
                    owner.getActivity(),
                    AnalyzeHomeworkFragment.class.getName(),
                    bundle);
            owner.showFragment(subFragment);
        } else {
            Toast.makeText(owner.getActivity(),
                    "还没有作答，不能查看其它同学的作业",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
