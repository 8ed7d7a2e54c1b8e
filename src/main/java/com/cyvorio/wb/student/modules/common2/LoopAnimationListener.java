package com.cyvorio.wb.student.modules.common2;

import android.view.animation.Animation;

/**
 * Whenever its animation ends, restarts the zoom-in animation on DialogHelper's shared loading
 * text, which keeps the effect cycling.
 */
final class LoopAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DialogHelper.loadingText.startAnimation(DialogHelper.zoomInAnimation);
    }
}
