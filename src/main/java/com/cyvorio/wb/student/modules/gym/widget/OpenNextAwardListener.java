package com.cyvorio.wb.student.modules.gym.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The award has come out of the box: its glow turns and its text shows.
 */
class OpenNextAwardListener extends AnimatorListenerAdapter {
    private final GymOpenBoxDialog dialog;
    private final AwardItem item;

    OpenNextAwardListener(GymOpenBoxDialog dialog, AwardItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.startLightRotation();
        dialog.mNumView.setText(item.countText);
        dialog.mDescView.setText(item.title);
    }
}
