/*
 * Ease-out quadratic curve that moves fast first and slows near the end; 0.5 maps to 0.75.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Interpolator;

class DecelerateQuadInterpolator implements Interpolator {
	public DecelerateQuadInterpolator() {
	}

	@Override
	public float getInterpolation(float input) {
		return 1.0F - (1.0F - input) * (1.0F - input);
	}
}
