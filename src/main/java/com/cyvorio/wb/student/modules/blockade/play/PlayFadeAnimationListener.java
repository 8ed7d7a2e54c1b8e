/*
 * Chains two animations on one view: when the fade-out this listener is attached to ends, the same
 * view starts the fade-in given at construction.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the fade-out of the view ends, its fade-in starts.
 */
class PlayFadeAnimationListener implements Animation.AnimationListener {
    final PlayFragment fragment;
    final View view;
    final Animation fadeIn;

    PlayFadeAnimationListener(PlayFragment fragment, View view, Animation fadeIn) {
        this.fragment = fragment;
        this.view = view;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Android reports the end only after the last repeat, and startAnimation replaces the
        // finished fade-out on the view.
        view.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
