/*
 * Update listener that moves the dialog's contentLayout upward as the animated value grows, using
 * layoutFlags and the screen height of the fragment's activity.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.solsabex.framework.utils.UIUtils;

class DialogSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DialogFragment fragment;

    DialogSlideUpdateListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Moves the content up by half of the screen height plus the content height
        float bottomMargin = 0.5f * (fragment.layoutFlags + UIUtils.getScreenHeight(fragment.getActivity()));
        // For example, layoutFlags 400 on a 1600-pixel screen gives 1000, so a value of 0.5 yields
        // 500 and the view's translationY is set to -500.
        float offset = (float) animation.getAnimatedValue() * bottomMargin;
        ViewHelper.setTranslationY(fragment.contentLayout, -offset);
    }
}
