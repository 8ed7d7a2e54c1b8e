/*
 * Loads the PK records with arguments 1 and 1 when run, but is skipped once the fragment is
 * detached.
 */
package com.cyvorio.wb.student.modules.gym.record;

/**
 * Loads the PK records.
 */
class GymPkDelayedLoader implements Runnable {
    private final GymPkRecordFragment fragment;

    GymPkDelayedLoader(GymPkRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(1, 1);
        }
    }
}
