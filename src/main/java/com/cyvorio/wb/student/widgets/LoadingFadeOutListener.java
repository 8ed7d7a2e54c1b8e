/*
 * Chains animations: when the watched animation ends, the loading view's follow-up animation
 * starts on the second view. Repeat and start events are ignored.
 */
package com.cyvorio.wb.student.widgets;

import android.view.animation.Animation;

class LoadingFadeOutListener implements Animation.AnimationListener {
	final LoadingView owner;

	LoadingFadeOutListener(LoadingView loadingView) {
		this.owner = loadingView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.secondView.startAnimation(owner.secondFollowUpAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
