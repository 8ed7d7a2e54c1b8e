package com.solsabex.framework.app.widget;

import android.animation.ValueAnimator;

/**
 * Moves the content pane on every frame of HSlidingPaneLayout's slide-out.
 */
class SlideOutListener implements ValueAnimator.AnimatorUpdateListener {
    final HSlidingPaneLayout layout;

    SlideOutListener(HSlidingPaneLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.onSlideOutUpdate((Float) animation.getAnimatedValue());
    }
}
