/*
 * Starts the result fragment's reward animation when run, unless the fragment has been detached by
 * then.
 */
package com.cyvorio.wb.student.modules.gym.pk;

class GymPkResultDelayTask implements Runnable {
    private final GymPkResultInfoFragment fragment;

    GymPkResultDelayTask(GymPkResultInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.startRewardAnimation();
        }
    }
}
