package com.cyvorio.wb.student.modules.gym;

import android.view.View;

/**
 * The last flight has landed: the reward icon goes and the counters show the new scores.
 */
class RewardEndRunnable implements Runnable {
    private final MainGymFragment fragment;

    RewardEndRunnable(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.flyingRewardIcon.clearAnimation();
            fragment.flyingRewardIcon.setVisibility(View.GONE);
            fragment.refreshUserInfo();
        }
    }
}
