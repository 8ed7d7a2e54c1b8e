/*
 * Animation listener whose show flag, fixed at construction, picks which end callback the fragment
 * gets, so one instance serves only one direction.
 */
package com.solsabex.framework.app.fragment;

import android.view.animation.Animation;

class BaseUIShowHideListener implements Animation.AnimationListener {
    final BaseUIFragment fragment;
    final boolean show;

    BaseUIShowHideListener(BaseUIFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When show is true, onShowAnimationEnd is called, and when it is false,
        // onHideAnimationEnd is called, both with a null argument.
        if (show) {
            fragment.onShowAnimationEnd(null);
        } else {
            fragment.onHideAnimationEnd(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
