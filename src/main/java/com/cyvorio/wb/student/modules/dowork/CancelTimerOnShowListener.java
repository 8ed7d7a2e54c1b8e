package com.cyvorio.wb.student.modules.dowork;

import android.content.DialogInterface;

class CancelTimerOnShowListener implements DialogInterface.OnShowListener {
	final DoHomeworkFragment fragment;
	
	CancelTimerOnShowListener(DoHomeworkFragment dohomeworkfragment) {
		super();
		fragment = dohomeworkfragment;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// Stops the fragment's timer as soon as the dialog appears.
		fragment.timer.cancel();
	}
}
