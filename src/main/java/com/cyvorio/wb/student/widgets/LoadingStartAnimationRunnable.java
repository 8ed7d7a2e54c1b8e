/*
 * Runnable that starts the first and second loading animations on their views back to back in one
 * run.
 */
package com.cyvorio.wb.student.widgets;

class LoadingStartAnimationRunnable implements Runnable {
	final LoadingView owner;

	LoadingStartAnimationRunnable(LoadingView loadingView) {
		this.owner = loadingView;
	}

	@Override
	public void run() {
		owner.firstView.startAnimation(owner.firstAnimation);
		owner.secondView.startAnimation(owner.secondAnimation);
	}
}
