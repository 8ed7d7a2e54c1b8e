/*
 * Animator listener that acts only at animation start, and only on the dialog's contentLayout
 * field.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.Animator;

import android.view.View;

class DialogShowListener implements Animator.AnimatorListener {
    final DialogFragment fragment;

    DialogShowListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The height is stored in layoutFlags, which DialogSlideUpdateListener adds to the screen
        // height to get its offset; it is read before the layout is made visible.
        fragment.layoutFlags = fragment.contentLayout.getMeasuredHeight();
        fragment.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
