/*
 * Nineoldandroids animator listener that reacts only to the end of an animation on the fragment it
 * holds; start, cancel and repeat events are ignored.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
    final AnimationFragment fragment;

    AnimationEndListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The animation panel is hidden before the fragment itself is hidden.
        fragment.hideAnimationPanel();
        fragment.hide();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
