/*
 * Click handler for a chat image thumbnail. It sends a read receipt for an unacknowledged received
 * message, then opens the full-screen preview through its load task.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class ImageClickListener implements View.OnClickListener {

    final ImageLoadTask task;

    ImageClickListener(ImageLoadTask task) {
        this.task = task;

    }

    @Override
    public void onClick(View v) {
        // Does nothing until the task has a local path.
        if (task.localPath != null) {
            if (task.message != null
                    && task.message.direct == EMMessage.Direct.RECEIVE
                    && !task.message.isAcked) {
                // The flag is set before the ack call, so a call that throws is not retried on
                // later clicks.
                task.message.isAcked = true;
                // 确认消息已读
                try {
                    EMChatManager.getInstance().ackMessageRead(
                            task.message.getFrom(), task.message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (task.fragment != null) {

                task.showPreview(task.message);
            }

        }
    }
}
