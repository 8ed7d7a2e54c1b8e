/*
 * Animator listener that acts only at animation start, and only on the dialog's content container.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.Animator;

import android.view.View;

class DialogSecondaryShowListener implements Animator.AnimatorListener {
    final DialogFragment fragment;

    DialogSecondaryShowListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The height goes into layoutFlags before the view becomes visible, and
        // DialogSlideListener later scales its translation by this value, so the container must
        // already have been measured.
        fragment.layoutFlags = fragment.getContentContainer().getMeasuredHeight();
        fragment.getContentContainer().setVisibility(View.VISIBLE);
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
