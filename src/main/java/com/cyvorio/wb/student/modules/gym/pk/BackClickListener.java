/*
 * When run while the result fragment is attached, it opens the skill dialog for the PK's reward.
 * Without reward info nothing happens.
 */
package com.cyvorio.wb.student.modules.gym.pk;

/**
 * Shows the skill the PK gave.
 */
class BackClickListener implements Runnable {
    private final GymPkResultInfoFragment fragment;

    BackClickListener(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.myInfo.rewardInfo != null) {
            fragment.showSkillDialog(fragment.myInfo.rewardInfo);
        }
    }
}
