package com.cyvorio.wb.student.widgets;

import com.nineoldandroids.animation.Animator;

/**
 * Redraws the bar when its animation ends. A cancel (stopAnimation) also ends it, and the bar
 * keeps the value it had reached.
 */
class ProgressAnimatorListener implements Animator.AnimatorListener {
    final RCProgressView owner;

    ProgressAnimatorListener(RCProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
