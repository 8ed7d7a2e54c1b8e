/*
 * Hides the fragment's loading mask when the mask's fade animation ends; start and repeat do
 * nothing.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;
import android.view.animation.Animation;

class LoadingMaskFadeListener implements Animation.AnimationListener {
    private final MainGymFragment fragment;

    LoadingMaskFadeListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE instead of fading alone, because RoomPagerTouchListener blocks room swipes while
        // the mask is VISIBLE.
        fragment.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
