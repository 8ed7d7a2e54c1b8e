package com.solsabex.framework.app.widget;

import com.b.a.aq;

/**
 * Runs on every animation update and stores the new value for drawing.
 */
class NumberBoardUpdateListener implements aq {

	final NumberBoard board;

	NumberBoardUpdateListener(NumberBoard numberboard) {
		board = numberboard;
	}

	@Override
	public void a(com.b.a.aj aj) {
		board.animatedValue = aj.l();
		// postInvalidate is used because it can be called off the UI thread.
		board.postInvalidate();
	}
}
