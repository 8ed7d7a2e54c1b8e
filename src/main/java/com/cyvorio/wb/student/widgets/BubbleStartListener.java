package com.cyvorio.wb.student.widgets;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the bubble has dropped in and faded in, starts its fade-out.
 */
class BubbleStartListener extends AnimatorListenerAdapter {
    final GymBoxView boxView;
    final Animator bubbleOut;

    BubbleStartListener(GymBoxView boxView, Animator bubbleOut) {
        this.boxView = boxView;
        this.bubbleOut = bubbleOut;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bubbleOut.start();
    }
}
