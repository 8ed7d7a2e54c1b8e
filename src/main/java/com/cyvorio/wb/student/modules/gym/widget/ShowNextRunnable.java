package com.cyvorio.wb.student.modules.gym.widget;

/**
 * Shows the next word package of the update dialog.
 */
class ShowNextRunnable implements Runnable {
    private final GymWpUpdateDialog dialog;

    ShowNextRunnable(GymWpUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.startUpdate();
        }
    }
}
