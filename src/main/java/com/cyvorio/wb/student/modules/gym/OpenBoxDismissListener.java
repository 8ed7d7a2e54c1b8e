/*
 * Runs when the open-box award dialog closes. It restarts the looping home music, flies the award
 * captured at construction, and reloads the home data.
 */
package com.cyvorio.wb.student.modules.gym;

import android.content.DialogInterface;

import com.cyvorio.wb.student.base.bean.GymAwardInfo;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

/**
 * After the awards: the home music again, the reward flight and fresh home data.
 */
class OpenBoxDismissListener implements DialogInterface.OnDismissListener {
    private final MainGymFragment fragment;
    private final GymAwardInfo awardInfo;

    OpenBoxDismissListener(MainGymFragment fragment, GymAwardInfo awardInfo) {
        this.fragment = fragment;
        this.awardInfo = awardInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog can close after the fragment is detached; then none of the steps below run.
        if (!fragment.isAdded()) {
            return;
        }
        ((BlockadePageHelper) fragment.getUIFragmentHelper()).playMusic("music/gym/gym_pk_main_bg.mp3", true);
        fragment.playRewardAnimation(awardInfo);
        // The same home-data load (mode 1, page 1) as PageDataShownRunnable, so the counters pick
        // up the award.
        fragment.loadData(1, 1);
    }
}
