/*
 * Forwards any click on its view to the homework fragment's showMoreMenu.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class DoHomeworkClickListener implements View.OnClickListener {
	final DoHomeworkFragment fragment;
	
	DoHomeworkClickListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showMoreMenu();
	}
}
