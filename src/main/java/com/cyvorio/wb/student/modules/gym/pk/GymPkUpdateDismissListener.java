/*
 * Dismiss listener for the package upgrade dialog that chains on to the skill dialog. When the
 * dialog closes, the reward is shown if the fragment is still attached and has reward info.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.content.DialogInterface;

/**
 * After the package upgrades, the skill reward if there is one.
 */
class GymPkUpdateDismissListener implements DialogInterface.OnDismissListener {
    private final GymPkResultInfoFragment fragment;

    GymPkUpdateDismissListener(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.isAdded() && fragment.myInfo.rewardInfo != null) {
            fragment.showSkillDialog(fragment.myInfo.rewardInfo);
        }
    }
}
