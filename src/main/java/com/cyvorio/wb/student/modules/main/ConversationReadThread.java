/*
 * Clears one chat conversation's unread count on its own thread. It then posts a
 * ConversationRefreshRunnable through TaskRunner so the message fragment updates its unread totals
 * and list.
 */
package com.cyvorio.wb.student.modules.main;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

/**
 * 异步设置已读状态
 */
class ConversationReadThread extends Thread {
	
	final TaskStatus chatItem;
	final MainMessageItemClickListener listener;
	
	ConversationReadThread(MainMessageItemClickListener pListener, TaskStatus pChatItem) {
		this.listener = pListener;
		this.chatItem = pChatItem;
	}
	
	@Override
	public void run() {
		EMConversation conversation = EMChatManager.getInstance()
				.getConversation(
						chatItem.chatId);
		// When no conversation exists for the chat id, nothing is reset and no refresh is posted.
		if (conversation != null) {
			conversation.resetUnreadMsgCount();

			TaskRunner.post(new ConversationRefreshRunnable(this));
		}
	}
}
