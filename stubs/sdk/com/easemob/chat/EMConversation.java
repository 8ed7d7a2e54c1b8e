// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMConversation), which no registry
// serves: the messages between the current user and one user or group. All of them are stored
// here; the latest ones are loaded (getAllMessages, getMessage(int)) and older pages are loaded
// on request (loadMoreMsgFromDB).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    /** Every message, oldest first. */
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    /** The loaded tail of stored, oldest first. */
    private final List<EMMessage> loaded = new ArrayList<EMMessage>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The other user's name, or the group id. */
    public String getUserName() {
        return userName;
    }

    /** Stores the message (once) and loads it. */
    public void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) != null) {
            return;
        }
        stored.add(message);
        loaded.add(message);
    }

    /** The loaded messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        return loaded;
    }

    /** The loaded message at position (0 = oldest loaded). */
    public EMMessage getMessage(int position) {
        return loaded.get(position);
    }

    /** The stored message with this id, or null. */
    public EMMessage getMessage(String msgId) {
        for (EMMessage message : stored) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** How many messages are loaded. */
    public int getMsgCount() {
        return loaded.size();
    }

    /** How many messages are stored. */
    public int getAllMsgCount() {
        return stored.size();
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        for (EMMessage message : stored) {
            message.setUnread(false);
        }
    }

    /** The newest message, or null when there is none. */
    public EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            stored.remove(message);
            loaded.remove(message);
        }
    }

    /**
     * Loads up to pageSize stored messages older than the message startMsgId and returns them,
     * oldest first; they go before the loaded ones. Empty when there are no older ones.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        EMMessage start = getMessage(startMsgId);
        int end = start == null ? 0 : stored.indexOf(start);
        List<EMMessage> page = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - pageSize), end));
        loaded.removeAll(page);
        loaded.addAll(0, page);
        return page;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Keeps only the newest count stored messages loaded (all when count is 0 or less). */
    void loadLatest(int count) {
        loaded.clear();
        int from = count > 0 ? Math.max(0, stored.size() - count) : 0;
        loaded.addAll(stored.subList(from, stored.size()));
    }

    void clear() {
        stored.clear();
        loaded.clear();
    }
}
