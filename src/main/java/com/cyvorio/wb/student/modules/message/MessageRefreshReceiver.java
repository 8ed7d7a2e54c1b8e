/*
 * Broadcast receiver that reloads the fragment's messages with refreshMessages(false) when the
 * message_refreshlist action arrives, ignoring every other action.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageRefreshReceiver extends BroadcastReceiver{
    final EMChatFragment fragment;
    MessageRefreshReceiver(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is compared first, so an intent with a null action is ignored instead of
        // throwing.
        if ("com.cyvorio.wb.student.message_refreshlist".equals(action)) {
            fragment.refreshMessages(false);
        }
    }
}
