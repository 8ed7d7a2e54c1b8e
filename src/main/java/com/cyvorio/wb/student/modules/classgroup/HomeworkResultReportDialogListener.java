/*
 * Handles the report dialog. Item 0 opens the analysis screen with show_subject true and logs a
 * check event. Item 1 logs a close event, and any other index does nothing beyond the shared last
 * step. Unlike the all-questions and wrong-questions listeners, no hasDone check is made.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class HomeworkResultReportDialogListener implements DialogIndexListener {
    final HomeworkResultFragment fragment;

    HomeworkResultReportDialogListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            Bundle bundle = new Bundle();
            // As on the other result listeners, student_id is included only for a logged-in user
            // who has no nickname or whose nickname differs from studentId, ignoring case.
            if (CommonUtils.getCurrentUser() != null && (CommonUtils.getCurrentUser().nickname == null || !CommonUtils.getCurrentUser().nickname.equalsIgnoreCase(fragment.studentId))) {
                bundle.putString("student_id", fragment.studentId);
            }
            bundle.putString("homework_id", fragment.homeworkId);
            bundle.putString("class_id", fragment.classId);
            bundle.putBoolean("show_subject", true);
            bundle.putString("homework_title", fragment.homeworkTitle);
            bundle.putLong("homework_time", fragment.addTime);
            BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), AnalyzeHomeworkFragment.class.getName(), bundle);
            fragment.showFragment(subFragment);
            // The check event is logged only after showFragment has been called for the analysis
            // screen.
            EventLogger.logEvent("b_homework_report_dialog_check", null);
        } else if (index == 1) {
            EventLogger.logEvent("b_homework_report_dialog_close", null);
        }
        // Runs for every index. It closes loadingDialog rather than the dialog passed in.
        fragment.loadingDialog.dismiss();
    }
}
