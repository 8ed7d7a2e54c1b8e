/*
 * When run while attached, it filters the player's word packages through the fragment's
 * filterUpgradable and shows the result in the update dialog.
 */
package com.cyvorio.wb.student.modules.gym.pk;

/**
 * Shows the word packages that rose a rank.
 */
class GymPkResultRewardTask implements Runnable {
    private final GymPkResultInfoFragment fragment;

    GymPkResultRewardTask(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.showUpdateDialog(fragment.filterUpgradable(fragment.myInfo.wordPackages));
        }
    }
}
