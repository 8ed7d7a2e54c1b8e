/*
 * Ends the star chain on ThroughResultFragment. When an animation it listens to finishes, the
 * third star image is hidden; start and repeat do nothing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.view.animation.Animation;

class ThroughResultHideAnimationListener implements Animation.AnimationListener {
    final ThroughResultFragment owner;

    ThroughResultHideAnimationListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.star3Image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
