/*
 * On any click, makes the blockade fragment request its hurdle list again. This is the same call
 * the swipe-refresh listener makes.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

class BlockadeRefreshClickListener implements OnClickListener {

	final MainBlockadeFragment fragment;
	
	BlockadeRefreshClickListener(MainBlockadeFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestHurdleList();
	}
}
