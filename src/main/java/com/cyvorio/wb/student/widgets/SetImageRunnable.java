/*
 * Runnable that shows the title bar and sets its back button's image from the captured resource
 * id.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetImageRunnable implements Runnable {
	final CustomTitleBar target;
	final int resId;

	SetImageRunnable(CustomTitleBar titleBar, int resourceId) {
		super();
		this.target = titleBar;
		this.resId = resourceId;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.backButton.setImageResource(this.resId);
	}
}
