/*
 * Runnable that reloads the held fragment's messages with refreshMessages(false) when run.
 */
package com.cyvorio.wb.student.modules.message;

class MessageRefreshRunnable implements Runnable {
    final EMChatFragment fragment;
    MessageRefreshRunnable(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        fragment.refreshMessages(false);
    }
}
