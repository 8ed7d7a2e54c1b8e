/*
 * Turns call-state events from the chat SDK into screen updates for VideoCallActivity. Each
 * handled state wraps the work in its own task object and passes it to runOnUiThread, so views are
 * changed on the main thread.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMCallStateChangeListener;

class CallStateListener implements EMCallStateChangeListener {
	final VideoCallActivity activity;
	CallStateListener(VideoCallActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(CallState callState, CallError error) {
		switch (callState) {
		case CONNECTING: // 正在连接对方
			activity.runOnUiThread(new CallConnectingTask(this));
				break;
		case CONNECTED: // 双方已经建立连接
			activity.runOnUiThread(new CallConnectedTask(this));
		
			break;
	
		case ACCEPTED: // 电话接通成功
			activity.runOnUiThread(new CallAcceptedTask(this));
			
			break;
		case DISCONNNECTED: // 电话断了
			// Only the disconnect task receives the error value, so it can react to why the call
			// ended.
			activity.runOnUiThread(new CallDisconnectedTask(this, error));
			break;
		// Any other state leaves the screen untouched.
		default:
			break;
		}
	}

}
