/*
 * Runnable queued by ChatMessageListener on a list change that reloads the fragment's messages
 * with refreshMessages(false).
 */
package com.cyvorio.wb.student.modules.message;

class ListChangedRefreshRunnable implements Runnable {
    final ChatMessageListener messageListener;
    ListChangedRefreshRunnable(ChatMessageListener listener) {
        this.messageListener = listener;
    }
    public void run() {
        messageListener.fragment.refreshMessages(false);
    }
}
