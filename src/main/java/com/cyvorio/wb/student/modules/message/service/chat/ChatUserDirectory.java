package com.cyvorio.wb.student.modules.message.service.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and photos of chat users, by chat user name, as the messages and the conversation list
 * bring them; chat rows show them for senders.
 */
public class ChatUserDirectory {

    private static ChatUserDirectory instance;

    private final Map<String, ChatUserInfo> users = new HashMap<String, ChatUserInfo>();

    public static synchronized ChatUserDirectory getInstance() {
        if (instance == null) {
            instance = new ChatUserDirectory();
        }
        return instance;
    }

    /**
     * Keeps the info for the user, replacing what was kept before; a null name is ignored.
     */
    public synchronized void putUserInfo(String userName, ChatUserInfo info) {
        if (userName != null && info != null) {
            users.put(userName, info);
        }
    }

    /**
     * The kept info, or null when none is known.
     */
    public synchronized ChatUserInfo getUserInfo(String userName) {
        return userName == null ? null : users.get(userName);
    }
}
