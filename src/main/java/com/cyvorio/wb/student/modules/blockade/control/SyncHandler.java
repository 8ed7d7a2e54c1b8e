/*
 * Handler on a caller-supplied looper that forwards every message to
 * SyncManager.handleSyncMessage, keeping the summary fetch off the calling thread.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SyncHandler extends Handler {
    final SyncManager manager;

    SyncHandler(SyncManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        manager.handleSyncMessage(msg);
    }

}
