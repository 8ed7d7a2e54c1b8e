package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

/**
 * Deletes a message from its conversation, and puts a typed reply into a conversation.
 */
public class MessageDeleteUtils {

    /**
     * Removes the message from the conversation with this user or group.
     */
    public static void deleteMessage(String conversationId, EMMessage message) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(conversationId);
        if (conversation != null && message != null) {
            conversation.removeMessage(message.getMsgId());
        }
    }

    /**
     * Adds a text message to the conversation with toChatUsername; see addToConversation.
     */
    public static void sendReplyMessage(String toChatUsername, EMMessage.ChatType chatType, String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        addToConversation(message, toChatUsername, chatType);
    }

    /**
     * Addresses a new message to the user or group and puts it into that conversation. It is sent
     * when its row is shown (a row starts the send of a message that has not been sent yet). The
     * sender's name and photo go along as attributes, so the other side can show them.
     */
    public static void addToConversation(EMMessage message, String toChatUsername, EMMessage.ChatType chatType) {
        message.setReceipt(toChatUsername);
        if (chatType == EMMessage.ChatType.GroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        UserItem user = CommonUtils.getCurrentUser();
        if (user != null) {
            message.setAttribute("userName", user.userName == null ? "" : user.userName);
            message.setAttribute("userPhoto", user.headPhoto == null ? "" : user.headPhoto);
        }
        EMChatManager.getInstance().getConversation(toChatUsername).addMessage(message);
    }
}
