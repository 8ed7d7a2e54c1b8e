/*
 * Second link in the star chain on ThroughResultFragment. When the second star's animation ends,
 * that star is hidden, and if star3Done is set, the third star is shown and started with the
 * animation passed in at construction.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.view.animation.Animation;

class ThroughResultSecondAnimationListener implements Animation.AnimationListener {
    final ThroughResultFragment owner;
    final Animation animation;

    ThroughResultSecondAnimationListener(ThroughResultFragment fragment, Animation animation) {
        this.owner = fragment;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.star2Image.setVisibility(View.INVISIBLE);
        if (owner.star3Done) {
            owner.star3Image.setVisibility(View.VISIBLE);
            owner.star3Image.startAnimation(this.animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
