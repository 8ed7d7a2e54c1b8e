package com.cyvorio.wb.student.modules.gym.record;

/**
 * Loads the ranking.
 */
class GymRankDelayedLoader implements Runnable {
    private final GymRankItemFragment fragment;

    GymRankDelayedLoader(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(100, 1);
        }
    }
}
