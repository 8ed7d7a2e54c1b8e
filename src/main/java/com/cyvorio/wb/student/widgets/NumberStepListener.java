package com.cyvorio.wb.student.widgets;

/**
 * Told when an AutoNumber starts and ends counting to its value.
 */
public abstract class NumberStepListener {

    public void onStart() {
    }

    public void onEnd() {
    }
}
