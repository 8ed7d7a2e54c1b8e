package com.cyvorio.wb.student.modules.gym;

/**
 * Counts the scores up once the home data is on screen.
 */
class MainDataShownRunnable implements Runnable {
    private final MainGymFragment fragment;

    MainDataShownRunnable(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.refreshUserInfo();
        }
    }
}
