/*
 * Background thread that fetches the chat SDK conversation for the chat item's chatId and resets
 * its unread message count. If no conversation exists for that id, it does nothing.
 */
package com.cyvorio.wb.student.modules.common2;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

class ConversationResetThread extends Thread {
    final MessageRouter router;
    final TaskStatus chatItem;

    ConversationResetThread(MessageRouter router, TaskStatus chatItem) {
        super();
        this.router = router;
        this.chatItem = chatItem;
    }

    @Override
    public void run() {
        EMConversation conversation = EMChatManager.getInstance().getConversation(chatItem.chatId);
        if (conversation != null) {
            conversation.resetUnreadMsgCount();
        }
    }
}
