/*
 * Runnable that always shows the title bar itself, then shows its back button or sets it to GONE
 * according to the captured flag.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetVisibleRunnable implements Runnable {
	final CustomTitleBar target;
	final boolean visible;

	SetVisibleRunnable(CustomTitleBar titleBar, boolean isVisible) {
		super();
		this.target = titleBar;
		this.visible = isVisible;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.backButton.setVisibility(this.visible ? View.VISIBLE
				: View.GONE);
	}
}
