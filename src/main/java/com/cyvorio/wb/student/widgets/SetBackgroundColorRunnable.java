/*
 * Runnable that shows the title bar and sets its background colour. Both the bar and the colour
 * are captured at construction, so the change can be applied later.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetBackgroundColorRunnable implements Runnable {
	final CustomTitleBar target;
	final int color;

	SetBackgroundColorRunnable(CustomTitleBar titleBar, int backColor) {
		super();
		this.target = titleBar;
		this.color = backColor;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.setBackgroundColor(this.color);
	}
}
