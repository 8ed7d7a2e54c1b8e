/*
 * Shows the title bar and its badge view, then sizes and fills the badge from a count captured at
 * construction.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

import com.solsabex.framework.utils.UIUtils;

class SetBadgeCountRunnable implements Runnable {
	final CustomTitleBar target;
	final int count;

	SetBadgeCountRunnable(CustomTitleBar titleBar, int newCount) {
		super();
		this.target = titleBar;
		this.count = newCount;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.moreHintView.setVisibility(View.VISIBLE);
		// A positive count gets a 20 dp badge showing the number, or an ellipsis above 99, so 100
		// shows "…". Zero or a negative count shrinks it to a blank 10 dp badge.
		if (count > 0) {
			this.target.moreHintView.setText(count > 99 ? "\u2026" : "" + this.count);
			this.target.moreHintView.getLayoutParams().width = UIUtils
					.dipToPx(20.0F);
			this.target.moreHintView.getLayoutParams().height = UIUtils
					.dipToPx(20.0F);
		} else {
			target.moreHintView.getLayoutParams().width = UIUtils.dipToPx(10.0F);
			target.moreHintView.getLayoutParams().height = UIUtils.dipToPx(10.0F);
			target.moreHintView.setText("");
		}
		// The layout params were changed in place, so requestLayout is needed for the new size to
		// apply.
		this.target.moreHintView.requestLayout();
	}
}
