package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class QuitDialogListener implements DialogIndexListener {
	final DoHomeworkFragment fragment;
	
	QuitDialogListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDialogItemSelected(Dialog dialog, int index) {
		// On index 0 the timer state is saved before the page exits. Any other choice cancels the
		// dialog, which starts the timer again.
		if (index == 0) {
			dialog.dismiss();
			fragment.saveTimerState();
			fragment.exitPage();
		} else {
			dialog.cancel();
		}
	}
}
