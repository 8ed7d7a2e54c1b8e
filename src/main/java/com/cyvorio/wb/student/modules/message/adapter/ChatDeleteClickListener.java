/*
 * Handles a tap on a message's delete control by opening a confirm dialog built by DialogHelper.
 * The adapter and message are kept in final fields so that ChatDeleteConfirmListener, which
 * receives this listener, can reach the chat context and the message when the choice comes back.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.DialogHelper;

/**
 * Asks for confirmation before deleting. The delete itself runs in ChatDeleteConfirmListener, and
 * only when index 0 is chosen.
 */
class ChatDeleteClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final EMMessage message;

    ChatDeleteClickListener(MessageAdapter msgAdapter,
                                EMMessage msg) {
        adapter = msgAdapter;
        message = msg;
    }

    @Override
    public void onClick(View v) {
        // Title and message text come from the adapter's context resources; the confirm label is
        // passed before the cancel label.
        DialogHelper.createMessageDialog(adapter.context, adapter.context.getString(R.string.prompt),
                "确定", "取消", adapter.context.getString(R.string.confirm_delete_message),
                new ChatDeleteConfirmListener(this)).show();
    }
}
