/*
 * Animation listener whose end moves the question page on to its refreshed question. Start and
 * repeat events are ignored.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.view.animation.Animation;

/**
 * The answered question has slid out; the next one is shown.
 */
class NextSlideListener implements Animation.AnimationListener {
    private final GymSingleQuestionFragment fragment;

    NextSlideListener(GymSingleQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.isAdded()) {
            // Runs only after the slide ends, so the next question never appears before the old
            // one has left.
            fragment.refreshQuestion();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
