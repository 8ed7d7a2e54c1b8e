/*
 * Animation curve made of a small cubic dip followed by a rising half cosine.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Interpolator;

public class CycleBounceInterpolator implements Interpolator {
	private final float factor;
    final LoadingView owner;

    public CycleBounceInterpolator(LoadingView loadingView, float factor) {
        this.owner = loadingView;
		this.factor = factor;
	}

	@Override
	public float getInterpolation(float input) {
		// Example: 0.25 gives −0.03125, 0.5 gives 0 and 1 gives 1.
		return (input >= 0.0F) && (input < 0.5F) ? input
				* input * (2.0F * input - 1.0F)
				: (float) (0.5D + 0.5D * Math.cos(6.283185307179586D * input));
	}
}
