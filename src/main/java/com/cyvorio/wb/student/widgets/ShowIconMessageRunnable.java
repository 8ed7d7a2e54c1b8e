/*
 * Runnable that shows the title bar, sets the title text and shows or hides the right icon.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class ShowIconMessageRunnable implements Runnable {
	final CustomTitleBar target;
	final int resId;
	final String message;

	ShowIconMessageRunnable(CustomTitleBar titleBar, int resourceId,
			String text) {
		super();
		this.target = titleBar;
		this.resId = resourceId;
		this.message = text;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		// If either view is missing, only the bar's visibility changes.
		if (this.target.titleView == null || this.target.rightIconView == null)
			return;

		// A resource id of zero or below hides the icon instead of loading it.
		if (resId > 0) {
			this.target.rightIconView.setImageResource(resId);
			this.target.rightIconView.setVisibility(View.VISIBLE);
		} else {
			this.target.rightIconView.setVisibility(View.GONE);
		}
		this.target.titleView.setText(message);
	}
}
