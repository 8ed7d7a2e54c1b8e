package com.cyvorio.wb.student.widgets;

/**
 * The right end of an RCProgressView's fill, in pixels.
 */
class ProgressValue {
    final RCProgressView owner;
    private final float value;

    ProgressValue(RCProgressView owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    float getValue() {
        return value;
    }
}
