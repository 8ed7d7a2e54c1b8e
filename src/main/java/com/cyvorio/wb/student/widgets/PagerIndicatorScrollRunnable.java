/*
 * Reports the page nearest to the indicator's horizontal scroll to its touch-end listener, using
 * initialOffset as the page width.
 */
package com.cyvorio.wb.student.widgets;

class PagerIndicatorScrollRunnable implements Runnable {
	final PagerIndicator indicator;

	PagerIndicatorScrollRunnable(PagerIndicator pagerIndicator) {
		this.indicator = pagerIndicator;
	}

	@Override
	public void run() {
		int scrollX = indicator.getScrollX();
		// Example: with initialOffset 300, scrollX 449 gives page 1 and 450 gives page 2. A zero
		// offset is skipped, which avoids dividing by zero.
		if (indicator.initialOffset > 0) {
			// round the scroll position to the nearest page
			int page = (scrollX + indicator.initialOffset / 2)
					/ indicator.initialOffset;
			indicator.touchEndListener.onPageSelected(page);
		}
	}
}
