/*
 * Opens the analysis screen focused on one question of the result page; the question is captured
 * when the listener is created. Arguments come from the result fragment's ids, title and addTime,
 * plus the item's questionID. Afterwards any loadingDialog is dismissed.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

class HomeworkResultQuestionListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;
    final QuestionItem item;

    HomeworkResultQuestionListener(HomeworkResultFragment fragment, QuestionItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // student_id is set only when someone is logged in and either has no nickname or is
        // looking at another student's result; viewing one's own result leaves it out.
        if (CommonUtils.getCurrentUser() != null && (CommonUtils.getCurrentUser().nickname == null || !CommonUtils.getCurrentUser().nickname.equalsIgnoreCase(fragment.studentId))) {
            bundle.putString("student_id", fragment.studentId);
        }
        bundle.putString("class_id", fragment.classId);
        bundle.putString("homework_id", fragment.homeworkId);
        bundle.putString("question_id", item.questionID);
        bundle.putString("homework_title", fragment.homeworkTitle);
        bundle.putLong("homework_time", fragment.addTime);
        BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnalyzeHomeworkFragment.class.getName(), bundle);
        fragment.showFragment(subFragment);
        // The null check covers a fragment that never created loadingDialog.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
