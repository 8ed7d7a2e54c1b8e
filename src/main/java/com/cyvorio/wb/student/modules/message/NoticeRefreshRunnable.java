package com.cyvorio.wb.student.modules.message;

/**
 * Reloads the chat after a notice for it (the user was removed from the group, or the group was
 * deleted).
 */
class NoticeRefreshRunnable implements Runnable {
    final NoticeRefreshListener listener;

    NoticeRefreshRunnable(NoticeRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.fragment.refreshMessages(false);
    }
}
