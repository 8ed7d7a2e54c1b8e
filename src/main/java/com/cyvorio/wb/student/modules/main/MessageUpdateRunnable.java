/*
 * Applies one incoming chat message to the message screen. It refreshes the unread count, re-sorts
 * the conversations, and passes the message to the chat service helper's notifyMessage. It may
 * then send a local broadcast chosen by event type.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BroadcastUtils;

class MessageUpdateRunnable implements Runnable {

	final EMMessage message;
	
	final MainMessageFragment fragment;
	
	final int eventType;
	
	MessageUpdateRunnable(MainMessageFragment pFragment, EMMessage pMessage, int pEventType) {
		this.fragment = pFragment;
		this.message = pMessage;
		this.eventType = pEventType;
	}
	
	@Override
	public void run() {
		fragment.updateUnreadCount();

		fragment.messageAdapter.sortConversations();
		fragment.chatService.getHelper().notifyMessage(message);

		// some message types refresh homework, others the class info
		if (eventType == 17 || eventType == 11 || eventType == 4) {
			// Types 17, 11 and 4 send the homework action, and 22 and 23 send the class-info
			// action that ProfileUserInfoReceiver handles. Any other type sends nothing.
			BroadcastUtils.sendLocalBroadcast(new Intent(
					"com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK"));
		} else if (eventType == 23 || eventType == 22) {
			BroadcastUtils.sendLocalBroadcast(new Intent(
					"com.cyvorio.rc.action_classinfochange"));

		}
	}

}
