/*
 * Handles a tap on a filled answer blank: it empties the blank and flies its letter back to the
 * option it came from.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Tapping a filled blank sends its letter back to its option.
 */
class AnswerSlotListener implements View.OnClickListener {
    private final GymWordBlankView view;
    private final TextView answerStub;

    AnswerSlotListener(GymWordBlankView view, TextView answerStub) {
        this.view = view;
        this.answerStub = answerStub;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a submit is in progress, on an empty blank, or on a blank with no tag. The
        // tag holds the index of the option whose letter fills the blank.
        if (view.autoSubmitting || TextUtils.isEmpty(answerStub.getText()) || answerStub.getTag() == null) {
            return;
        }
        int optionIndex = (Integer) answerStub.getTag();
        view.filledAnswers.put(view.answerViews.indexOf(answerStub), "");
        // Submit is disabled because one blank is now empty again.
        view.submitButton.setEnabled(false);
        view.animateBackToOption((TextView) view.optionViews.get(optionIndex), answerStub);
    }
}
