package com.cyvorio.wb.student.widgets;

import android.view.animation.Animation;

/**
 * Level 2 to 3: once the bar is full it takes the new level's styling, and the view's listener is
 * told the animation is over.
 */
class ProgressFullAnimListener implements Animation.AnimationListener {
    final GymWpView owner;
    final int level;

    ProgressFullAnimListener(GymWpView owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.setLevelContent(level);
        if (owner.animEndListener != null) {
            owner.animEndListener.onAnimEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
