/*
 * Handles the choice made in the delete-confirmation dialog. The confirm choice deletes the
 * message from the current task's chat and broadcasts a refresh.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.message.utils.MessageDeleteUtils;

class DeleteConfirmListener implements DialogIndexListener {

    final DeleteMessageClickListener owner;

    DeleteConfirmListener(DeleteMessageClickListener deleteMessageClickListener) {
        super();
        owner = deleteMessageClickListener;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        // Index 0 is the confirm choice. Any other index only closes the dialog.
        if (index == 0) {
            MessageDeleteUtils.deleteMessage(((HomeworkMessageAdapter) owner.adapter).userInfo.chatId, owner.message);
            // Receivers registered for this local action can reload their list after the deletion.
            BroadcastUtils.sendLocalBroadcast(new Intent("com.cyvorio.wb.student.message_refreshlist"));
        }
        dialog.dismiss();
    }
}
