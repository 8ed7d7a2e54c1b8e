/*
 * Long-press handler for the dispatcher web view that reports every long press as handled by
 * returning true.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class DispatcherLongClickListener implements View.OnLongClickListener {
	final DispatcherWebView owner;

	DispatcherLongClickListener(DispatcherWebView webView) {
		this.owner = webView;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
