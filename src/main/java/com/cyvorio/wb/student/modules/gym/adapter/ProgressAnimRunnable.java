/*
 * Holds one word item and the row holder showing it, so the adapter's progress update can run
 * later as a Runnable.
 */
package com.cyvorio.wb.student.modules.gym.adapter;

import com.cyvorio.wb.student.base.bean.GymWordItem;

/**
 * Shows a word's learning progress once its row is on screen.
 */
class ProgressAnimRunnable implements Runnable {
    private final GymTrainWpListAdapter adapter;
    private final GymWordItem item;
    private final GymTrainWpListAdapter$ViewHolder holder;

    ProgressAnimRunnable(GymTrainWpListAdapter adapter, GymWordItem item, GymTrainWpListAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Reads finished and total when run, not when built, so later changes to the item are
        // shown.
        adapter.updateProgress(item.finished, item.total, holder);
    }
}
