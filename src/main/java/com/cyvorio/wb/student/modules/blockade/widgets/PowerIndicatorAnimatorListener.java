package com.cyvorio.wb.student.modules.blockade.widgets;

import com.nineoldandroids.animation.Animator;

/**
 * Start resets progress to 0. Cancel and repeat both set it to level and redraw, so the bar ends at level
 * whichever of them fires.
 */
class PowerIndicatorAnimatorListener implements Animator.AnimatorListener {
    final PowerIndicatorView view;

    PowerIndicatorAnimatorListener(PowerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.progress = 0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.progress = view.level;
        view.postInvalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.progress = view.level;
        view.postInvalidate();
    }
}
