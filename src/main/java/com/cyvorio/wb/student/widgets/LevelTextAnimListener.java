package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * The old level name slides up: the new name comes in under it, and when the slide ends the level
 * label itself, back in place, shows the new name.
 */
class LevelTextAnimListener implements Animation.AnimationListener {
    final GymWpView owner;
    final String levelText;

    LevelTextAnimListener(GymWpView owner, String levelText) {
        this.owner = owner;
        this.levelText = levelText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.tvLevelDown.setText(levelText);
        owner.tvLevelDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.tvLevel.setText(levelText);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
