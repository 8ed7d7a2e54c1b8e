/*
 * Bridges chat-service callbacks to the message fragment. A list change reloads messages directly,
 * while a new message posts a MessageServiceRefreshRunnable that only updates the unread count.
 */
package com.cyvorio.wb.student.modules.main;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.MessageListener;

class MainMessageServiceListener implements MessageListener {

	final MainMessageFragment fragment;
	
	MainMessageServiceListener(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void onListChanged() {
		fragment.loadMessages();
	}

	@Override
	public void onNewMessage(EMMessage message) {
		TaskRunner.post(new MessageServiceRefreshRunnable(this));
	}
}
