/*
 * On any click, makes the blockade fragment reload its hurdles. It ignores which view was clicked,
 * so every view it is attached to behaves the same.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

class BlockadeSortClickListener implements OnClickListener {

	final MainBlockadeFragment fragment;
	
	BlockadeSortClickListener(MainBlockadeFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void onClick(final View view) {
		fragment.reloadHurdles();
	}
}
