/*
 * Runs on the UI thread for the CONNECTING call state, putting the localized connecting message
 * into the call activity's status view.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.wb.student.R;

class CallConnectingTask implements Runnable{
	final CallStateListener listener;
	CallConnectingTask(CallStateListener callback){
		this.listener = callback;
	}

	@Override
	public void run() {
		String st1 = listener.activity.getResources().getString(R.string.Are_connected_to_each_other);
		listener.activity.statusView.setText(st1);
	
	}

}
