/*
 * Scroller whose scrolls last the requested duration multiplied by a settable factor, which is 1.0
 * by default.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
	private double scaleFactor = 1.0;

	public ScaledScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScaleFactor(double scale) {
		this.scaleFactor = scale;
	}

	@Override
	public void startScroll(int scrollX, int scrollY, int dx, int dy,
			int duration) {
		// Example: duration 250 with factor 2.0 becomes 500; the product is truncated to an int.
		super.startScroll(scrollX, scrollY, dx, dy,
				(int) (duration * scaleFactor));
	}
}
