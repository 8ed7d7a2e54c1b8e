/*
 * When run, sends a broadcast with the ACTION_REFRESH_BLOCKADE_LIST action through BroadcastUtils,
 * with no extras. The stored fragment is never touched.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

class TaskListRefreshRunnable implements Runnable {
    final TaskListFragment owner;

    TaskListRefreshRunnable(TaskListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
        BroadcastUtils.sendBroadcast(intent);
    }
}
