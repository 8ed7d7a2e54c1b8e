/*
 * Delivers messages on the given looper to PlayFragment's static timer handler, along with the
 * fragment the handler was built with.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PlayMessageHandler extends Handler {
    final PlayFragment fragment;

    PlayMessageHandler(PlayFragment playFragment, Looper looper) {
        super(looper);
        this.fragment = playFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // This runs on the thread that owns the looper passed to the constructor.
        PlayFragment.handleTimerMessage(this.fragment, message);
    }
}
