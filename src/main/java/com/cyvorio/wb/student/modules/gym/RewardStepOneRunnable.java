package com.cyvorio.wb.student.modules.gym;

import android.view.animation.AnimationSet;

/**
 * A reward flies to the power counter in several flights; each step sends the next one.
 */
class RewardStepOneRunnable implements Runnable {
    private final MainGymFragment fragment;
    private final AnimationSet rewardAnim;

    RewardStepOneRunnable(MainGymFragment fragment, AnimationSet rewardAnim) {
        this.fragment = fragment;
        this.rewardAnim = rewardAnim;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.flyingRewardIcon.startAnimation(rewardAnim);
        }
    }
}
