// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMGroupManager), which no registry
// serves: group loading and the group change listeners. A test tells the listeners that the user
// was removed from a group, or that a group was deleted, with the two *ForTest methods.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Groups live in memory only, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** Only a logged-in user can ask the server for groups. */
    public void getGroupsFromServer() throws EaseMobException {
        if (!EMChatManager.getInstance().isConnected()) {
            throw new EaseMobException("not logged in");
        }
    }

    public synchronized void addGroupChangeListener(GroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** As the server does when a teacher removes the current user from a group. */
    public void removeUserForTest(String groupId, String groupName) {
        for (GroupChangeListener listener : snapshot()) {
            listener.onUserRemoved(groupId, groupName);
        }
    }

    /** As the server does when a teacher deletes a group. */
    public void destroyGroupForTest(String groupId, String groupName) {
        for (GroupChangeListener listener : snapshot()) {
            listener.onGroupDestroy(groupId, groupName);
        }
    }

    private synchronized List<GroupChangeListener> snapshot() {
        return new ArrayList<GroupChangeListener>(listeners);
    }
}
