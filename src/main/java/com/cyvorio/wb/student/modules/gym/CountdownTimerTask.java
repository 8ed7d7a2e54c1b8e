/*
 * A TimerTask that, each time the timer fires, posts a call to the fragment's onCountdownTick onto
 * the UI thread.
 */
package com.cyvorio.wb.student.modules.gym;

import com.solsabex.framework.utils.TaskRunner;

import java.util.TimerTask;

/**
 * Each second of the unlocking box, handed to the main thread.
 */
class CountdownTimerTask extends TimerTask {
    private final MainGymFragment fragment;

    CountdownTimerTask(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted call runs later, by which time the fragment may be detached, so the
                // tick is skipped while it is not added.
                if (fragment.isAdded()) {
                    fragment.onCountdownTick();
                }
            }
        });
    }
}
