/*
 * Turns on the message fragment's refresh spinner, and does nothing when the refresh layout is
 * null.
 */
package com.cyvorio.wb.student.modules.main;

class MessageRefreshingRunnable implements Runnable {

	final MainMessageFragment fragment;
	
	MessageRefreshingRunnable(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void run() {
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(true);
		}
	}
}
