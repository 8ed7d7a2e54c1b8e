/*
 * Handles a tap on an image message. For a received one-to-one message that is not yet
 * acknowledged, it sends a read acknowledgement with the sender and message id, then marks the
 * message as acknowledged so later taps skip this step. After that, it opens the image preview if
 * the adapter has a fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class ImageMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final EMMessage message;

    ImageMessageClickListener(MessageAdapter msgAdapter, EMMessage msg) {
        adapter = msgAdapter;
        message = msg;
    }

    @Override
    public void onClick(View v) {
        System.err.println("image view on click");
        if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && message.getChatType() != EMMessage.ChatType.GroupChat) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // This flag is set only after the ack call returns. If the call throws, the flag
                // stays false and the next tap tries again.
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adapter.fragment != null) {
            adapter.openImagePreview(message);
        }
    }
}
