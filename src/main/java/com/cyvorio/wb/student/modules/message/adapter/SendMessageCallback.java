/*
 * Receives the chat SDK's send result for a resent homework message. Success and error both go to
 * updateSendStatus, which re-reads the message status on refresh. Progress reports are ignored.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendMessageCallback implements EMCallBack {

    final EMMessage message;

    final HomeworkMessageViewHolder holder;

    final HomeworkMessageAdapter adapter;

    SendMessageCallback(HomeworkMessageAdapter adapterType, EMMessage chatMessage, HomeworkMessageViewHolder chatHolder) {
        super();
        adapter = adapterType;
        message = chatMessage;
        holder = chatHolder;
    }

    public void onError(int code, String error) {
        adapter.updateSendStatus(message, holder);
    }

    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {
        adapter.updateSendStatus(message, holder);
    }
}
