/*
 * Animation listener that treats the end of any view Animation it is attached to as the end of a
 * hide animation, calling onHideAnimationEnd with null; start and repeat are ignored.
 */
package com.solsabex.framework.app.fragment;

import android.view.animation.Animation;

class BaseUIAnimationListener implements Animation.AnimationListener {

    final BaseUIFragment fragment;

    BaseUIAnimationListener(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.onHideAnimationEnd(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
