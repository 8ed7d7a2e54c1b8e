/*
 * Writes the word package's new level name into tvContentTwo and shows it.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import com.cyvorio.wb.student.modules.gym.GymLevelHelper;

/**
 * Names the word package's new level under the level-up mark.
 */
class ShowWordRewardDelayedRunnable implements Runnable {
    private final GymOpenBoxDialog dialog;
    private final AwardItem item;

    ShowWordRewardDelayedRunnable(GymOpenBoxDialog dialog, AwardItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void run() {
        // Skips a dialog that was closed before this ran.
        if (dialog.isShowing()) {
            // Needs item.wpItem to be set. GymLevelHelper turns its level into the displayed name.
            dialog.tvContentTwo.setText("词包升级为" + GymLevelHelper.getLevelName(item.wpItem.level));
            dialog.tvContentTwo.setVisibility(View.VISIBLE);
        }
    }
}
