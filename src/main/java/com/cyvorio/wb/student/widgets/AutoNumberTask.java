package com.cyvorio.wb.student.widgets;

import com.solsabex.framework.utils.TaskRunner;

/**
 * Counts an AutoNumber's text from 0 to its value in 25 steps, one every 40 ms. It stops when a
 * later animateTo has given the view another value.
 */
class AutoNumberTask implements Runnable {
    final AutoNumber owner;
    final int target;
    private int shown = 0;

    AutoNumberTask(AutoNumber owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        if (owner.currentValue != target) {
            return;
        }
        int step = Math.max(1, Math.abs(target) / 25);
        if (shown < target) {
            shown = Math.min(shown + step, target);
        } else {
            shown = Math.max(shown - step, target);
        }
        owner.setText(shown + "");
        if (shown != target) {
            TaskRunner.postDelayed(this, 40);
        }
    }
}
