// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMContactListener), which no registry
// serves: told of contact list changes.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
