/*
 * On swipe-to-refresh, cancels the fragment's current load task. It then replaces that task with a
 * new OnlineChatListTask in force-refresh mode and starts it.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {
	
	final MainMessageFragment fragment;
	
	MessageRefreshListener(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadTask.cancel(true);
		fragment.loadTask = new OnlineChatListTask(fragment, true);
		fragment.loadTask.execute();
	}
	
}
