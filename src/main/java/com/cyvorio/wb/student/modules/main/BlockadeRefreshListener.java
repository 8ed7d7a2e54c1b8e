/*
 * On a swipe-to-refresh, makes the blockade fragment request its hurdle list again. A click on the
 * refresh view does the same.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class BlockadeRefreshListener implements OnRefreshListener {

	final MainBlockadeFragment fragment;
	
	BlockadeRefreshListener(MainBlockadeFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.requestHurdleList();
	}
}
