/*
 * Delayed step that passes the measured scroll view width and height to its initPosition once the
 * scratch canvas has been added.
 */
package com.cyvorio.wb.student.modules.dowork;

class ScratchPostRunnable implements Runnable {

    final ScratchLayoutListener outer;
    final int width;
    final int height;

    ScratchPostRunnable(ScratchLayoutListener outer, int i, int j) {
        this.outer = outer;
        width = i;
        height = j;
    }

    @Override
    public void run() {
        outer.fragment.scrollView.initPosition(width, height);
    }
}
