/*
 * Handles the choice made in a delete-confirmation dialog on behalf of the ChatDeleteClickListener
 * passed in. Choosing index 0 deletes that listener's message from the chat with the adapter's
 * chatId. Every choice, including index 0, dismisses the dialog.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.message.utils.MessageDeleteUtils;

class ChatDeleteConfirmListener implements DialogIndexListener {
    final ChatDeleteClickListener listener;

    ChatDeleteConfirmListener(ChatDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            MessageDeleteUtils.deleteMessage(listener.adapter.chatContext.chatId,
                    listener.message);
            // The list is redrawn after the deletion so the removed message no longer shows.
            listener.adapter.getAdapter().notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
