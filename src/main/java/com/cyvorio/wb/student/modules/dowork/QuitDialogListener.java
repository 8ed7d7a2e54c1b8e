package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class QuitDialogListener implements DialogIndexListener {
	final DoHomeworkFragment fragment;
	
	QuitDialogListener(DoHomeworkFragment dohomeworkfragment) {
		super();
		fragment = dohomeworkfragment;
	}

	@Override
	public void onDialogItemSelected(Dialog dialog, int index) {
		// Dismissed for any choice. On index 0 the timer state is saved before the page exits.
		dialog.dismiss();
		if (index == 0) {
			fragment.saveTimerState();
			fragment.exitPage();
		}
	}
}
