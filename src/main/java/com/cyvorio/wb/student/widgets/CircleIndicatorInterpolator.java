/*
 * Reverses an animation: input 0 maps to 1 and input 1 maps to 0.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Interpolator;

class CircleIndicatorInterpolator implements Interpolator {
	final CircleIndicator indicator;

	CircleIndicatorInterpolator(CircleIndicator circleIndicator) {
		super();
		this.indicator = circleIndicator;
	}

	@Override
	public float getInterpolation(float input) {
		return Math.abs(1.0F - input);
	}
}
