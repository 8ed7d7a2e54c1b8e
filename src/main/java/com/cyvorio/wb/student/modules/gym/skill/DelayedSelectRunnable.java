package com.cyvorio.wb.student.modules.gym.skill;

/**
 * Loads the skill list, whose default skill the guide then selects.
 */
class DelayedSelectRunnable implements Runnable {
    private final GymSkillListFragment fragment;

    DelayedSelectRunnable(GymSkillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(1, 1);
        }
    }
}
