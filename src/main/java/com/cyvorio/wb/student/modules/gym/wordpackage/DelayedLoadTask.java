/*
 * Loads the package list when run. A run after the fragment has been detached does nothing.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

/**
 * Loads the package list.
 */
class DelayedLoadTask implements Runnable {
    private final GymWordPackageListFragment fragment;

    DelayedLoadTask(GymWordPackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(1, 1);
        }
    }
}
