/*
 * Handler on the snow HandlerThread's looper that forwards every message to
 * SnowFall.handleMessage, so both loops run on that thread.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.os.Looper;

class SnowFallHandler extends android.os.Handler {
    final SnowFall snow;

    SnowFallHandler(SnowFall snow, Looper handlerThread) {
        super(handlerThread);
        this.snow = snow;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        snow.handleMessage(msg);
    }
}
