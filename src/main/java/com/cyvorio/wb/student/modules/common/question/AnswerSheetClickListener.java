/*
 * Opens the answer sheet when its button is tapped. It copies the question page's ids, flags,
 * homework mode, competition id and question group into a new argument bundle, builds an
 * AnswerSheetFragment from that bundle and asks the question page to show it.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.dowork.AnswerSheetFragment;

class AnswerSheetClickListener
    implements android.view.View.OnClickListener
{

    final SingleQuestionFragment fragment;

    AnswerSheetClickListener(SingleQuestionFragment fragmentQuestionFragment)
    {
        fragment = fragmentQuestionFragment;
    }

    @Override
    public void onClick(View view)
    {
        // getClassId goes under class_id, getHomeworkId under homework_id and getTotalCount under
        // total_count. The question group is passed on from this page's arguments.
        Bundle args = new Bundle();
        args.putString("class_id", fragment.getClassId());
        args.putString("homework_id", fragment.getHomeworkId());
        args.putBoolean("show_wrong", fragment.showWrong);
        args.putBoolean("show_subject", fragment.showSubject);
        args.putInt("total_count", fragment.getTotalCount());
        args.putBoolean("has_title", true);
        args.putInt("DO_HOMEWORK_MODE", fragment.homeworkMode);
        args.putString("COMPETETION_ID", fragment.competitionId);
        args.putSerializable("question_group", fragment.getArguments().getSerializable("question_group"));
        // answer_type is 2 when the page is in do mode (question_page_type 0), and 1 for any other
        // page type.
        args.putInt("answer_type", fragment.doMode ? 2 : 1);
        // The local variable shadows the field, so the page is reached through
        // AnswerSheetClickListener.this here and through this.fragment on the next line.
        BaseSubFragment fragment = (BaseSubFragment)Fragment.instantiate(AnswerSheetClickListener.this.fragment.getActivity(), AnswerSheetFragment.class.getName(), args);
        this.fragment.showFragment(fragment);
    }
}
