/*
 * Runnable queued by ChatMessageListener for a new message that reloads the fragment's messages
 * with refreshMessages(false).
 */
package com.cyvorio.wb.student.modules.message;

class NewMessageRefreshRunnable implements Runnable {
    final ChatMessageListener messageListener;
    NewMessageRefreshRunnable(ChatMessageListener listener) {
        this.messageListener = listener;
    }
    public void run() {
        messageListener.fragment.refreshMessages(false);
    }
}
