package com.solsabex.framework.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reports the end of HSlidingPaneLayout's slide-out as the pane being opened.
 */
class SlideOutEndListener extends AnimatorListenerAdapter {
    final HSlidingPaneLayout layout;

    SlideOutEndListener(HSlidingPaneLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.dispatchOpened();
    }
}
