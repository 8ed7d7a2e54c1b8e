package com.cyvorio.wb.student.widgets;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the bubble has faded out, drops it in again, for as long as the box is on screen.
 */
class BubbleEndListener extends AnimatorListenerAdapter {
    final GymBoxView boxView;
    final Animator bubbleIn;

    BubbleEndListener(GymBoxView boxView, Animator bubbleIn) {
        this.boxView = boxView;
        this.bubbleIn = bubbleIn;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (boxView.isShown()) {
            bubbleIn.start();
        }
    }
}
