/*
 * One half of a two-flag handshake with the repeat listener on the loading view. This listener
 * sets firstFinished and the other sets secondFinished.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Animation;

class LoadingAnimationEndListener implements Animation.AnimationListener {
	final LoadingView owner;

	LoadingAnimationEndListener(LoadingView loadingView) {
		super();
		this.owner = loadingView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag must be set before the check, so whichever animation finishes last sees both
		// flags set.
		owner.firstFinished = true;
		// restart both animations once the other one has finished too
		if (owner.secondFinished) {
			owner.firstView.startAnimation(owner.firstAnimation);
			owner.secondView.startAnimation(owner.secondAnimation);
			// Only this listener's own flag is cleared here.
			owner.firstFinished = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
