/*
 * Listens to the animation of a won box flying into its slot. When the animation ends, it hides
 * the fragment's flying icon and binds the box's info to the slot view.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;
import android.view.animation.Animation;

import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.widgets.GymBoxView;

/**
 * The won box has flown into its slot, which now shows it.
 */
class GetBoxAnimationListener implements Animation.AnimationListener {
    private final MainGymFragment fragment;
    private final GymBoxView box;
    private final GymBoxInfo boxInfo;

    GetBoxAnimationListener(MainGymFragment fragment, GymBoxView box, GymBoxInfo boxInfo) {
        this.fragment = fragment;
        this.box = box;
        this.boxInfo = boxInfo;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.flyingBoxIcon.setVisibility(View.GONE);
        // Whether some box is already unlocking is read when the animation ends, not when it
        // starts, so the slot reflects the current state.
        box.bindData(boxInfo, fragment.hasUnlockingBox());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
