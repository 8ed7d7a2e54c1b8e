package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * The new level name slides in from below (LevelTextAnimListener shows it); once it is in place
 * the level label holds the name and the sliding copy is hidden again.
 */
class LevelDownAnimListener implements Animation.AnimationListener {
    final GymWpView owner;
    final String levelText;

    LevelDownAnimListener(GymWpView owner, String levelText) {
        this.owner = owner;
        this.levelText = levelText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.tvLevel.setText(levelText);
        owner.tvLevelDown.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
