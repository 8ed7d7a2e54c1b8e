package com.cyvorio.wb.student.widgets;

/**
 * Sets the radar up once its layout params are known: rings and points first, then the paints
 * (the sweep gradient needs the size), then a new measure at that size.
 */
class RadarStartRunnable implements Runnable {
    final RadarView radarView;

    RadarStartRunnable(RadarView radarView) {
        this.radarView = radarView;
    }

    @Override
    public void run() {
        radarView.computeLayout();
        radarView.initPaints();
        radarView.requestLayout();
        radarView.invalidate();
    }
}
