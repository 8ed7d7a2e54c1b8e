/*
 * Show callback for the main page. When shown, it clears the activity's back stack, then passes
 * the activity's current intent, if not null, to the main fragment.
 */
package com.cyvorio.wb.student;

import android.content.Intent;

import com.cyvorio.wb.student.modules.main.MainFragment;
import com.cyvorio.wb.student.modules.main.ShowableCallback;

class MainFragmentCallback implements ShowableCallback{
	final MainActivity activity;
	
	final MainFragment fragment;
	
	MainFragmentCallback(MainActivity act, MainFragment mainFragment){
		activity = act;
		fragment = mainFragment;
	}
	
	@Override
	public void show() {
		activity.clearBackStack();
		Intent intent = activity.getIntent();
		if (null != intent) {
			fragment.handleIntent(intent);
		}
	}
}
