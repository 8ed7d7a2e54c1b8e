/*
 * Recounts the message fragment's unread total when a "message_unread" broadcast arrives, and
 * ignores any other action.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听未读数变化
 * 
 */
class MessageUnreadReceiver extends BroadcastReceiver {
	
	final MainMessageFragment fragment;
	
	MessageUnreadReceiver(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// No extras are read; the count comes from the fragment's own updateUnreadCount.
		if (action.equals("message_unread")) {
			fragment.updateUnreadCount();
		}
	}
}
