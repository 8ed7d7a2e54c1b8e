/*
 * Opens the chat screen for a tapped conversation, passing the TaskStatus item as the serializable
 * "chatItem" argument. It then starts a ConversationReadThread to clear the unread count, and logs
 * an event when the chat id is "1" or "2".
 */
package com.cyvorio.wb.student.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.message.adapter.ConversationClickListener;

class MainMessageItemClickListener implements ConversationClickListener {
	
	final MainMessageFragment fragment;
	
	MainMessageItemClickListener(MainMessageFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onConversationClick(TaskStatus item) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("chatItem", item);
		// The local variable named fragment shadows the field, so the owner is reached through
		// this.fragment.
		EMChatFragment fragment = (EMChatFragment) Fragment.instantiate(
				this.fragment.getActivity(), EMChatFragment.class.getName(), bundle);

		this.fragment.showFragment(fragment);

		// The unread reset runs on its own thread after the chat fragment is shown, so the click
		// does not wait for it.
		new ConversationReadThread(this, item).start();

		if ("2".equals(item.chatId)) {
			EventLogger.logEvent("l_message_best", null);

		} else if ("1".equals(item.chatId)) {
			EventLogger.logEvent("l_message_homework", null);
		}

	}

}
