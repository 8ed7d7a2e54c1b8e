package com.cyvorio.wb.student.modules.dowork;

import android.os.Message;

import java.util.TimerTask;

class CountTickTask extends TimerTask {
	final DoHomeworkFragment fragment;
	
	CountTickTask(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Runs on the Timer thread. It only posts what 0 so that the tick is handled on
		// handler's thread.
		Message message = new Message();
		message.what = 0;
		fragment.handler.sendMessage(message);
	}
}
