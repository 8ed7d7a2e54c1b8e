/*
 * Handles two homework broadcasts. One returns the pager to its first page; the other shows or
 * hides the fragment's empty view based on a list count carried in the intent.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * broadcast
 *
 */
class MainHomeworkReceiver extends BroadcastReceiver {

	final MainHomeworkFragment fragment;

	MainHomeworkReceiver(MainHomeworkFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("CLICK_MAINHOMEWORK")) {
			fragment.viewPager.setCurrentItem(0);
		} else if (action
				.equals("com.cyvorio.wb.student.ACTION_ERROR_QEUSTION_UNREAD")) {
			// Skipped when the empty view is null. A missing count defaults to 1, which shows the
			// view; only a count of exactly 0 hides it.
			if (fragment.emptyView != null) {
				int list_count = intent.getIntExtra(
						"HOMEWORK_LIST_COUNT", 1);
				if (list_count == 0) {
					fragment.emptyView.setVisibility(View.GONE);
				} else
					fragment.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
