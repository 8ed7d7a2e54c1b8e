/*
 * Sends both the success and the error result of a message send to adapter.scheduleRefresh with
 * the message and its holder. Progress reports are ignored.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCompletionCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    SendCompletionCallback(MessageAdapter msgAdapter, EMMessage msg,
                           MessageViewHolder holder) {
        adapter = msgAdapter;
        message = msg;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String error) {
        adapter.scheduleRefresh(message, holder);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        adapter.scheduleRefresh(message, holder);
    }
}
