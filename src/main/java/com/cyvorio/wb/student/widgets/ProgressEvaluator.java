package com.cyvorio.wb.student.widgets;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Moves the fill's end linearly from the start value to the end value.
 */
class ProgressEvaluator implements TypeEvaluator<ProgressValue> {
    final RCProgressView owner;

    ProgressEvaluator(RCProgressView owner) {
        this.owner = owner;
    }

    @Override
    public ProgressValue evaluate(float fraction, ProgressValue startValue, ProgressValue endValue) {
        float start = startValue.getValue();
        return new ProgressValue(owner, start + fraction * (endValue.getValue() - start));
    }
}
