/*
 * Handles a tap on a conversation row. If the adapter has a listener, it stores the chat target's
 * name and avatar in the shared user directory under the target's chat id, then passes the target
 * to the listener. With no listener set, the tap does nothing.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserInfo;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserDirectory;

class ActionClickListener implements View.OnClickListener {
    final ConversationAdapter outer;
    final TaskStatus chatTarget;

    ActionClickListener(ConversationAdapter conversationAdapter, TaskStatus chatTarget) {
        this.outer = conversationAdapter;
        this.chatTarget = chatTarget;
    }

    @Override
    public void onClick(View view) {
        if (outer.listener != null) {
            ChatUserInfo userInfo = new ChatUserInfo();
            userInfo.userName = this.chatTarget.name;
            userInfo.userPhoto = this.chatTarget.avatarUrl;
            // The user entry is stored before the listener is notified, so it is already present
            // while the listener runs.
            ChatUserDirectory.getInstance().putUserInfo(this.chatTarget.chatId, userInfo);
            outer.listener.onConversationClick(this.chatTarget);
        }
    }
}
