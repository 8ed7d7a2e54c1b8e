package com.cyvorio.wb.student.modules.dowork;

import android.content.DialogInterface;

class CancelTimerOnShowListener implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener {
	final DoHomeworkFragment fragment;
	
	CancelTimerOnShowListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// Stops the fragment's timer as soon as the dialog appears, keeping the time so far.
		fragment.saveTimerState();
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Staying on the page starts the timer again, unless it had not started yet.
		if (!fragment.paused && fragment.timer == null) {
			fragment.startTimer();
		}
	}
}
