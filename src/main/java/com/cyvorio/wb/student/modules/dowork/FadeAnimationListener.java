/*
 * Animation listener that starts the stored AlphaAnimation on the fragment's timer view each time
 * an animation ends. Attached to that same animation, it restarts it after every run, so the fade
 * loops.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final AlphaAnimation animation;
    final DoHomeworkFragment fragment;

    FadeAnimationListener(DoHomeworkFragment doHomeworkFragment, AlphaAnimation alphaAnimation) {
        this.fragment = doHomeworkFragment;
        this.animation = alphaAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Repeat and start events are ignored; only the end of an animation starts the next run.
        this.fragment.timerView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
