/*
 * Opens the answer sheet when clicked. It packs the question fragment's class and homework IDs,
 * total count, mode and competition ID into a Bundle, then shows an AnswerSheetFragment built from
 * that Bundle.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;

class AnswerSheetClickListener implements View.OnClickListener {
    final DoQuestionFragment fragment;

    AnswerSheetClickListener(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("class_id", this.fragment.getClassId());
        args.putString("homework_id", this.fragment.getHomeworkId());
        args.putInt("total_count", this.fragment.getTotalCount());
        args.putBoolean("has_title", true);
        // Every sheet opened here gets answer_type 2 and has_title true, whatever the fragment's
        // state.
        args.putInt("answer_type", 2);
        args.putInt("DO_HOMEWORK_MODE", this.fragment.doHomeworkMode);
        args.putString("COMPETETION_ID", this.fragment.competitionId);
        // Fragment.instantiate creates the sheet by class name and sets the bundle as its
        // arguments; the cast needs AnswerSheetFragment to be a BaseSubFragment.
        this.fragment.showFragment((BaseSubFragment) Fragment.instantiate(this.fragment.getActivity(), AnswerSheetFragment.class.getName(), args));
    }
}
