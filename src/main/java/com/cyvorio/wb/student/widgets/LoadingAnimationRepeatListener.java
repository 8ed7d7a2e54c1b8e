/*
 * Counterpart for the second animation. When it ends, it sets secondFinished; if firstFinished is
 * already set, it restarts both animations on their views and clears secondFinished.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Animation;

class LoadingAnimationRepeatListener implements Animation.AnimationListener {
	final LoadingView owner;

	LoadingAnimationRepeatListener(LoadingView loadingView) {
		super();
		this.owner = loadingView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.secondFinished = true;
		if (owner.firstFinished) {
			owner.firstView.startAnimation(owner.firstAnimation);
			owner.secondView.startAnimation(owner.secondAnimation);
			owner.secondFinished = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
