package com.cyvorio.wb.student.modules.blockade.widgets;

import com.nineoldandroids.animation.Animator;

/**
 * Visible after start, invisible after end, cancel or repeat. An invisible flake is dropped by SnowFall at its
 * next prune.
 */
class SnowflakeAnimatorListener implements Animator.AnimatorListener {
    final Snowflake flake;

    SnowflakeAnimatorListener(Snowflake flake) {
        this.flake = flake;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        flake.visible = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        flake.visible = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        flake.visible = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        flake.visible = false;
    }
}
