/*
 * On each animation frame, stores the animator's current fraction in the board's animatedValue and
 * requests a redraw through postInvalidate.
 */
package com.solsabex.framework.app.widget;

import com.nineoldandroids.animation.ValueAnimator;

class NumberBoardUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final NumberBoard board;

	NumberBoardUpdateListener(NumberBoard board) {
		this.board = board;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator aj) {
		board.animatedValue = aj.getAnimatedFraction();
		board.postInvalidate();
	}
}
