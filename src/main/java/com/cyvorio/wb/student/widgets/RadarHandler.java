package com.cyvorio.wb.student.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the radar one step on the UI thread for each message the timer task sends.
 */
class RadarHandler extends Handler {
    final RadarView radarView;

    RadarHandler(RadarView radarView) {
        super(Looper.getMainLooper());
        this.radarView = radarView;
    }

    @Override
    public void handleMessage(Message msg) {
        radarView.advanceRotation();
    }
}
