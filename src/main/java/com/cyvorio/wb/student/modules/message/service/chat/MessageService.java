/*
 * Contract for the chat service: connecting and disconnecting, holding the conversation list, and
 * exposing the message helper and listener dispatcher.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.cyvorio.wb.student.modules.message.utils.MessageHelper;

import java.util.List;

public interface MessageService {
    void connect();

    void disconnect();

    void setConversations(List conversations);

    List getConversations();

    MessageHelper getHelper();

    ListenerDispatcher getDispatcher();
}
