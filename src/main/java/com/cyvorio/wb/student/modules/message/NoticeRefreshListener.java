/*
 * Notice callback that queues a NoticeRefreshRunnable through TaskRunner only when the notice is
 * for the fragment's current chat partner.
 */
package com.cyvorio.wb.student.modules.message;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;

class NoticeRefreshListener implements NoticeListener {
    final EMChatFragment fragment;
    NoticeRefreshListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onNotice(String message, String type) {
        // The message argument is matched against chatUserName, which must not be null here, and
        // the type argument is not used.
        if (fragment.chatUserName.equals(message)) {
            TaskRunner.execute(new NoticeRefreshRunnable(this));
        }
    }
}
