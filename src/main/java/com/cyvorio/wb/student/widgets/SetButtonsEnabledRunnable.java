/*
 * Shows the title bar and enables or disables its right text view and more-icon view together.
 * Either view is skipped when it is null.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class SetButtonsEnabledRunnable implements Runnable {
	final CustomTitleBar target;
	final boolean enabled;

	SetButtonsEnabledRunnable(CustomTitleBar titleBar, boolean isEnabled) {
		super();
		this.target = titleBar;
		this.enabled = isEnabled;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		if (this.target.rightTextView != null) {
			this.target.rightTextView.setEnabled(this.enabled);
		}
		if (this.target.moreIconView != null) {
			this.target.moreIconView.setEnabled(this.enabled);
		}
	}
}
