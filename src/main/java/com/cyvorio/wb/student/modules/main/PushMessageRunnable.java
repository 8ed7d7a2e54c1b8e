/*
 * Shows the push message's content in the fragment's message dialog when TaskRunner runs the
 * posted task.
 */
package com.cyvorio.wb.student.modules.main;

import com.cyvorio.wb.student.base.bean.PushInfo;

class PushMessageRunnable implements Runnable {

    final PushMessageListener listener;
    final PushInfo message;

    PushMessageRunnable(PushMessageListener listener, PushInfo message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.fragment.showMessageDialog(message.content);
    }
}
