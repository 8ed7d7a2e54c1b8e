/*
 * Runnable that shows the title bar, then shows or hides only its badge view. Hiding uses GONE, so
 * the badge gives up its space.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetBadgeVisibleRunnable implements Runnable {
	final CustomTitleBar target;
	final boolean visible;

	SetBadgeVisibleRunnable(CustomTitleBar titleBar, boolean isVisible) {
		super();
		this.target = titleBar;
		this.visible = isVisible;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.moreHintView.setVisibility(this.visible ? View.VISIBLE
				: View.GONE);
	}
}
