/*
 * Drives the countdown on DialogHelper's shared loading text. When an animation ends while the
 * text reads "1", it clears the text and dismisses the loading dialog. Otherwise it starts the
 * zoom-out animation on the same text.
 */
package com.cyvorio.wb.student.modules.common2;

import android.view.animation.Animation;

final class CountdownAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (DialogHelper.loadingText.getText().equals("1")) {
            DialogHelper.loadingText.setText("");
            DialogHelper.dismissLoading();
        } else {
            DialogHelper.loadingText.startAnimation(DialogHelper.zoomOutAnimation);
        }
    }

}
