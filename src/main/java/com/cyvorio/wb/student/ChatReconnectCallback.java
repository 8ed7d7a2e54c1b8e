/*
 * Chat login callback. On error codes -1000 to -1004, -1007 or -1009 it reconnects. On success it
 * resets the retry count and registers the call receiver, unless the activity is finishing.
 */
package com.cyvorio.wb.student;

import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.message.service.chat.ChatCallbackAdapter;

class ChatReconnectCallback extends ChatCallbackAdapter{

	final MainActivity activity;
	
	ChatReconnectCallback(MainActivity owner){
		super();
		activity = owner;
	}
	
	@Override
	public void onError(int error, String message){
		if (error == -1000
				|| error == -1001
				|| error == -1002
				|| error == -1003
				|| error == -1004
				|| error == -1007
				|| error == -1009) {
			// The static count allows three reconnects; a fourth matching error resets it to 0
			// without reconnecting.
			if (MainActivity.retryCount < 3) {
				activity.messageService.connect();
				MainActivity.retryCount++;
			} else {
				MainActivity.retryCount = 0;
			}
		}
	}
	
	@Override
	public void onSuccess(){
		MainActivity.retryCount = 0;
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
		if(!activity.isFinishing()){
			BroadcastUtils.registerGlobalReceiver(activity.callReceiver, callFilter);
		}
	}
}
