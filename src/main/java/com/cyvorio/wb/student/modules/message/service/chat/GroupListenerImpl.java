/*
 * Turns removal from a group and deletion of a group into notices sent through the owner service's
 * dispatcher, with the group id as the notice title. Invitation and application callbacks are
 * empty. A removal notice is suppressed while the exit_group_event preference is set, and every
 * removal event clears that preference afterwards.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.text.TextUtils;

import com.easemob.chat.GroupChangeListener;
import com.cyvorio.wb.student.base.util.AppPreferences;

class GroupListenerImpl implements GroupChangeListener {
    final MessageServiceImpl owner;

    GroupListenerImpl(MessageServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        
    }

    @Override
    public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
    }

    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
        
    }

    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        
    }

    @Override
    public void onInvitationAccpted(String groupId, String invitee, String reason) {
        
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        if(!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
            // 如果不是用户主动退出群，则提示如下信息，否则不提示
            if(!AppPreferences.getBoolean("exit_group_event", false)) {
                owner.getDispatcher().dispatchNotice(
                        groupId, "你被踢出" + groupName + "群了。" + "如有疑问，请联系相关任课老师！");
            }
        }
        // This reset sits outside the non-empty check, so the flag covers exactly one removal
        // event even when no notice is sent.
        AppPreferences.putBoolean("exit_group_event", false);
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        // Both id and name must be non-empty, because the id titles the notice and the name goes
        // into its text.
        if(!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
            owner.getDispatcher().dispatchNotice(
                    groupId, groupName + "已被老师删除。如有疑问，请联系相关任课老师！");
        }
    }
}
