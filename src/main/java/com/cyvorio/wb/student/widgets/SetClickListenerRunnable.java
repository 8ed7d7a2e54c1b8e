/*
 * Runnable that attaches the captured click listener to the title bar's close text view. Unlike
 * the other title-bar runnables, it leaves the bar's visibility unchanged.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetClickListenerRunnable implements Runnable {
	final CustomTitleBar target;
	final View.OnClickListener listener;

	SetClickListenerRunnable(CustomTitleBar titleBar,
			View.OnClickListener onClickListener) {
		super();
		this.target = titleBar;
		this.listener = onClickListener;
	}

	@Override
	public void run() {
		this.target.closeTextView.setOnClickListener(this.listener);
	}
}
