/*
 * Handles the chat SDK's new-message, acknowledgement and command broadcasts registered by
 * MessageServiceImpl. A new message is looked up by id. Its sender's name and photo attributes are
 * stored in ChatUserDirectory under the sender id, and the message then goes to the dispatcher. An
 * acknowledgement marks the matching stored message as acked, and command messages are ignored.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class MessageReceiver extends BroadcastReceiver {
    final MessageServiceImpl owner;

    MessageReceiver(MessageServiceImpl service) {
        owner = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (EMChatManager.getInstance().getNewMessageBroadcastAction().equals(action)) {
            String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            if (message != null) {
                ChatUserInfo cui = new ChatUserInfo();
                // Missing attributes default to empty strings.
                cui.userName = message.getStringAttribute("userName", "");
                cui.userPhoto = message.getStringAttribute("userPhoto", "");
                ChatUserDirectory.getInstance().putUserInfo(message.getFrom(), cui);
                // Aborting stops the ordered broadcast from reaching lower-priority receivers. It
                // happens only when the message was found, so a broadcast with an unknown id
                // passes on.
                abortBroadcast();
                owner.getDispatcher().dispatchMessage(message);
            }
        } else if (EMChatManager.getInstance().getAckMessageBroadcastAction().equals(action)) {
            // The abort comes before any lookup, so the ack broadcast is consumed even when the
            // conversation or message is missing.
            abortBroadcast();
            String ackMsgId = intent.getStringExtra("msgid");
            String ackContactId = intent.getStringExtra("from");
            EMConversation conversation = EMChatManager.getInstance().getConversation(ackContactId);
            if (conversation != null) {
                EMMessage ackMessage = conversation.getMessage(ackMsgId);
                if (ackMessage != null) {
                    ackMessage.isAcked = true;
                }
            }
        } else if (EMChatManager.getInstance().getCmdMessageBroadcastAction().equals(action)) {
            // 透传消息不做处理
        }
    }
}
