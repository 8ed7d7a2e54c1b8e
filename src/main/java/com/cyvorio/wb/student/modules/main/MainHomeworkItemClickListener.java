/*
 * Item-click listener bound to the homework fragment. The fragment reference is held, but the
 * handler reads none of its arguments.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MainHomeworkItemClickListener implements OnItemClickListener {
	
	final MainHomeworkFragment fragment;
	
	MainHomeworkItemClickListener(MainHomeworkFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// item clicks are ignored
	}

}
