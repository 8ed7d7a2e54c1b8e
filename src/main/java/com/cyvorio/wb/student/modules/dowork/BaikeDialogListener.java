/*
 * Acts on the choice made in the fragment's pending dialog. Index 2 saves the timer state, logs
 * the exit and leaves the page, and index 0 only logs. Every choice then dismisses pendingDialog
 * rather than the dialog passed in.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class BaikeDialogListener implements DialogIndexListener {
	final DoHomeworkFragment fragment;
	
	BaikeDialogListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDialogItemSelected(Dialog dialog, int index) {
		if (index == 2) {
			fragment.saveTimerState();
			EventLogger.logEvent("b_baike_exit", null);
			fragment.exitPage();
		} else if (index == 0){
			EventLogger.logEvent("b_baike_go_on", null);
		}
		fragment.pendingDialog.dismiss();
	}
}
