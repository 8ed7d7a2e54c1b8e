/*
 * Receives each incoming chat message, plus notice that the conversation list changed.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.chat.EMMessage;

public interface MessageListener {
    void onNewMessage(EMMessage msg);
    void onListChanged();

}
