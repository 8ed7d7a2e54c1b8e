package com.cyvorio.wb.student.modules.gym;

/**
 * With the game data stored, loads the player's home data (mode 1).
 */
class PageDataShownRunnable implements Runnable {
    private final MainGymFragment fragment;

    PageDataShownRunnable(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadData(1, 1);
        }
    }
}
