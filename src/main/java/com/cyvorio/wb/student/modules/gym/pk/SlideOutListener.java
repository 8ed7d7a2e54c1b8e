/*
 * When the slide-out ends, the question's content view and right panel are set to GONE, so they
 * take no space. Start and repeat events are ignored.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;
import android.view.animation.Animation;

/**
 * The last question has slid out and stays hidden.
 */
class SlideOutListener implements Animation.AnimationListener {
    private final GymSingleQuestionFragment fragment;

    SlideOutListener(GymSingleQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // There is no isAdded check here, so these views must still exist when the animation ends.
        fragment.contentView.setVisibility(View.GONE);
        fragment.rightPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
