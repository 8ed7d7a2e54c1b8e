/*
 * Makes the box tappable only when its entrance animation ends, by attaching the dialog's click
 * listener to mOpenBg at that moment.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.animation.Animation;

/**
 * Once the box has risen into place it can be tapped open.
 */
class BoxEntranceAnimationListener implements Animation.AnimationListener {
    private final GymOpenBoxDialog dialog;

    BoxEntranceAnimationListener(GymOpenBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Attached here rather than up front, so the first opening tap comes after the box is in
        // place.
        dialog.mOpenBg.setOnClickListener(dialog.clickListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
