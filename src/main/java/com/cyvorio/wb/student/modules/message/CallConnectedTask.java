/*
 * Runs on the UI thread for the CONNECTED call state, putting the localized connected message into
 * the call activity's status view.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.wb.student.R;

class CallConnectedTask implements Runnable{
	final CallStateListener listener;
	CallConnectedTask(CallStateListener callback){
		this.listener = callback;
	}

	@Override
	public void run() {
		String st3 = listener.activity.getResources().getString(R.string.have_connected_with);
		listener.activity.statusView.setText(st3);
	
	}

}
