package com.cyvorio.wb.student.widgets;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows each animated value: the view takes it as its progress and redraws.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RCProgressView owner;

    ProgressUpdateListener(RCProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.progress = (ProgressValue) animation.getAnimatedValue();
        owner.invalidate();
    }
}
