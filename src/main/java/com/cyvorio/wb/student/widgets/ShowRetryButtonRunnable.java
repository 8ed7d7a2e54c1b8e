/*
 * Puts the more-icon view in place of the title bar's right text. The icon shows the given image
 * with no background and sends its clicks to the captured listener.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class ShowRetryButtonRunnable implements Runnable {
	final CustomTitleBar target;
	final int resId;
	final View.OnClickListener listener;

	ShowRetryButtonRunnable(CustomTitleBar titleBar,
			int resourceId, View.OnClickListener onClickListener) {
		super();
		this.target = titleBar;
		this.resId = resourceId;
		this.listener = onClickListener;
	}

	@Override
	public void run() {
		this.target.setVisibility(View.VISIBLE);
		this.target.rightTextView.setVisibility(View.GONE);
		this.target.moreIconView.setVisibility(View.VISIBLE);
		this.target.moreIconView.setImageResource(this.resId);
		// Resource 0 removes the view's background, so only the image is drawn.
		this.target.moreIconView.setBackgroundResource(0);
		this.target.moreIconView.setOnClickListener(this.listener);
	}
}
