package com.cyvorio.wb.student.widgets;

import android.view.View;

/**
 * Scrolls a PagerIndicator so that the selected tab sits in the middle of it.
 */
class PagerIndicatorChildScrollRunnable implements Runnable {
	final PagerIndicator indicator;
	final View child;

	PagerIndicatorChildScrollRunnable(PagerIndicator indicator, View child) {
		this.indicator = indicator;
		this.child = child;
	}

	@Override
	public void run() {
		int scrollX = child.getLeft() - (indicator.getWidth() - child.getWidth()) / 2;
		indicator.smoothScrollTo(scrollX, 0);
		indicator.pendingScroll = null;
	}
}
