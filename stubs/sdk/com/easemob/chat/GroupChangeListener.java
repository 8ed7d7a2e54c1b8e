// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.GroupChangeListener), which no
// registry serves: told of group invitations, applications, removals and deletions. The method
// names are spelled as the app's listener spells them.
package com.easemob.chat;

public interface GroupChangeListener {
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

    void onApplicationAccept(String groupId, String groupName, String accepter);

    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);

    void onInvitationAccpted(String groupId, String invitee, String reason);

    void onInvitationDeclined(String groupId, String invitee, String reason);

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
