/*
 * Loads the shop's default data with argument 1 when run, but only while the fragment is still
 * added.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

class LoadDiamondRunnable implements Runnable {
    private final GymDiamondFragment fragment;

    LoadDiamondRunnable(GymDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadDefaultData(1);
        }
    }
}
