/*
 * Update listener that moves the dialog's content container vertically, in proportion to the
 * animated value and the height stored in layoutFlags.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class DialogSlideListener implements ValueAnimator.AnimatorUpdateListener {
    final DialogFragment fragment;

    DialogSlideListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Moves the content down by half of its height
        float offset = fragment.layoutFlags * value * 0.5f;
        // For example, layoutFlags 400 and a value of 0.5 give an offset of 100 pixels downward.
        // The animator must yield Float values, because an Integer would throw ClassCastException
        // at the unboxing cast.
        ViewHelper.setTranslationY(fragment.getContentContainer(), offset);
    }
}
