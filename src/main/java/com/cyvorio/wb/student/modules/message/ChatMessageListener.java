/*
 * Relays chat events to the EMChatFragment it holds: a new message or a list change queues
 * refreshMessages(false) through TaskRunner, but a non-null message belonging to another
 * conversation is dropped first.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.MessageListener;

class ChatMessageListener implements MessageListener{
    final EMChatFragment fragment;
    ChatMessageListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onNewMessage(EMMessage newMessage) {
        if (newMessage != null) {
            String from = newMessage.getFrom();
            String currentUserName = from;
            // In a group chat the conversation is matched by the message's recipient, not its
            // sender.
            if (newMessage.getChatType() == EMMessage.ChatType.GroupChat) {
                currentUserName = newMessage.getTo();
            }
            if (!currentUserName.equals(fragment.chatUserName)) {
                return;
            }
        }
        // A null message skips the conversation filter and still triggers a refresh.
        TaskRunner.execute(new NewMessageRefreshRunnable(this));
    }
    public void onListChanged() {
        TaskRunner.execute(new ListChangedRefreshRunnable(this));
    }
}
