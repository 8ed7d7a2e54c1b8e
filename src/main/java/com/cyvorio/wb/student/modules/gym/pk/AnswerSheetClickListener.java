package com.cyvorio.wb.student.modules.gym.pk;

import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;

/**
 * A picked sheet entry (numbered from 1) goes to the callback, and the sheet closes.
 */
class AnswerSheetClickListener implements OnAnswerItemSelectedListener {
    private final GymAnswerSheetFragment fragment;

    AnswerSheetClickListener(GymAnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, QuestionItem question) {
        if (fragment.listener != null) {
            fragment.listener.onQuestionSelected(position - 1);
        }
        fragment.finish();
    }
}
