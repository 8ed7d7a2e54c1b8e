/*
 * Chains the star animations on ThroughResultFragment. When the first star's animation ends, that
 * star is hidden, and if star2Done is set, the second star is shown and started with the animation
 * given at construction.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.view.animation.Animation;

class ThroughResultAnimationListener implements Animation.AnimationListener {
    final ThroughResultFragment owner;
    final Animation animation;

    ThroughResultAnimationListener(ThroughResultFragment fragment, Animation animation) {
        this.owner = fragment;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.star1Image.setVisibility(View.INVISIBLE);
        // If star2Done is false, the chain stops here.
        if (owner.star2Done) {
            owner.star2Image.setVisibility(View.VISIBLE);
            owner.star2Image.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
