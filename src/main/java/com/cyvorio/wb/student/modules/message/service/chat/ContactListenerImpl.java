/*
 * Contact listener that MessageServiceImpl attaches to the contact manager after login. Every
 * callback is empty, so additions, deletions, invitations, agreements and refusals have no effect
 * here.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.chat.EMContactListener;

import java.util.List;

class ContactListenerImpl implements EMContactListener {
    final MessageServiceImpl owner;

    ContactListenerImpl(MessageServiceImpl owner) {
        this.owner = owner;
    }

    public void onContactAdded(List<String> usernameList) {
    }

    public void onContactDeleted(final List<String> usernameList) {

    }

    public void onContactInvited(String username, String reason) {
    }

    public void onContactAgreed(String username) {
    }

    public void onContactRefused(String username) {
    }
}
