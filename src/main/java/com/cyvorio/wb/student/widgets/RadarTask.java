package com.cyvorio.wb.student.widgets;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only asks the view's handler for the next step.
 */
class RadarTask extends TimerTask {
    final RadarView radarView;

    RadarTask(RadarView radarView) {
        this.radarView = radarView;
    }

    @Override
    public void run() {
        radarView.handler.sendEmptyMessage(0);
    }
}
