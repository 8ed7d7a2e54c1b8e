/*
 * Opens the homework answer sheet from the analysis screen. The click packs the homework id, the
 * total question count and the fragment's showWrong and showSubject flags into the arguments, with
 * has_title set to true. It then shows an AnswerSheetFragment built from them and logs an
 * analytics event.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerSheetFragment;

/**
 * 显示答题卡按钮点击事件
 *
 */
class OpenAnswerSheetListener implements View.OnClickListener {

    final AnalyzeQuestionFragment fragment;

    OpenAnswerSheetListener(AnalyzeQuestionFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {

        Bundle args = new Bundle();
        args.putString("homework_id", fragment.getHomeworkId());
        args.putInt("total_count", fragment.getTotal());
        args.putBoolean("has_title", true);
        args.putBoolean("show_wrong", fragment.showWrong);
        args.putBoolean("show_subject", fragment.showSubject);
        BaseSubFragment answerSheetFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
                AnswerSheetFragment.class.getName(), args);
        fragment.showFragment(answerSheetFragment);
        // Logged after the fragment is shown, with no extra parameters.
        EventLogger.logEvent("b_homework_answer", null);
    }
}
