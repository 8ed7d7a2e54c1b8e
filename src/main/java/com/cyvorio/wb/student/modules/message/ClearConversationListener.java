/*
 * Handles the clear-conversation confirm dialog: choice 0 clears the conversation with
 * chatUserName through EMChatManager and refreshes the list, and every choice then dismisses the
 * fragment's confirmDialog rather than the dialog passed in.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Dialog;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ClearConversationListener implements DialogIndexListener{
    final EMChatFragment fragment;
    ClearConversationListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onDialogItemSelected(Dialog dialog, int i) {
        if (i == 0) {
            EMChatManager.getInstance().clearConversation(fragment.chatUserName);
            fragment.refreshMessages(false);
        }
        fragment.confirmDialog.dismiss();
    }
}
