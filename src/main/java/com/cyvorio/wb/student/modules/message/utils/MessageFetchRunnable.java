/*
 * Asks the chat SDK to fetch the task's message again, on a thread that ImageLoadTask starts after
 * a failed image load.
 */
package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.chat.EMChatManager;

class MessageFetchRunnable implements Runnable {

    final ImageLoadTask task;

    MessageFetchRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(task.message);
    }
}
