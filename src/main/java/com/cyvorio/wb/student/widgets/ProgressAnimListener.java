package com.cyvorio.wb.student.widgets;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Level 1 to 2: when the old level's bar has filled, the bar takes the new level's styling and
 * grows from empty to finished / total over 500 ms, keeping that scale; then the view's listener
 * is told the animation is over.
 */
class ProgressAnimListener implements Animation.AnimationListener {
    final GymWpView owner;
    final int level;
    final int finished;
    final int total;

    ProgressAnimListener(GymWpView owner, int level, int finished, int total) {
        this.owner = owner;
        this.level = level;
        this.finished = finished;
        this.total = total;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setLevelContent(level);
        ScaleAnimation anim = new ScaleAnimation(0, (float) finished / total, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        anim.setDuration(500);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        owner.viewProgress.startAnimation(anim);
        if (owner.animEndListener != null) {
            owner.animEndListener.onAnimEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
