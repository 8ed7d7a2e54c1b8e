/*
 * Ends a letter's flight: it hides the flying copy and writes its letter into the target view with
 * the answer background.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The letter is back on its option.
 */
class FlyToAnswerEndListener extends AnimatorListenerAdapter {
    private final GymWordBlankView view;
    private final TextView answerView;

    FlyToAnswerEndListener(GymWordBlankView view, TextView answerView) {
        this.view = view;
        this.answerView = answerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding changes only visibility, so flyText still holds the letter that flew, and the
        // next line can read it.
        view.flyText.setVisibility(View.INVISIBLE);
        answerView.setText(view.flyText.getText());
        answerView.setBackgroundResource(com.cyvorio.wb.student.R.drawable.bg_word_answer);
    }
}
