/*
 * Creates the call activity's session and stores it in its callSession field.
 */
package com.cyvorio.wb.student.modules.message;

class VideoCallInitTask implements Runnable{
	final VideoCallActivity activity;
	VideoCallInitTask(VideoCallActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.callSession = activity.createSession();
	
	}

}
