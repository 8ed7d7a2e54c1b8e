package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

/**
 * The word package rose a level: its level-up mark shows.
 */
class ShowWordRewardRunnable implements Runnable {
    private final GymOpenBoxDialog dialog;

    ShowWordRewardRunnable(GymOpenBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.ivAward.setVisibility(View.VISIBLE);
        }
    }
}
