package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

/**
 * Forwards any click on its view to the fragment's more menu.
 */
class DoHomeworkClickListener implements View.OnClickListener {
	final DoHomeworkFragment fragment;
	
	DoHomeworkClickListener(DoHomeworkFragment dohomeworkfragment) {
		super();
		fragment = dohomeworkfragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showMoreMenu();
	}
}
