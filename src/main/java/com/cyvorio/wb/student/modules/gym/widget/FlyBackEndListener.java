package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The letter has reached its blank: the blanks show what is filled in.
 */
class FlyBackEndListener extends AnimatorListenerAdapter {
    private final GymWordBlankView view;

    FlyBackEndListener(GymWordBlankView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.flyText.setVisibility(View.INVISIBLE);
        view.restoreAnswers();
    }
}
