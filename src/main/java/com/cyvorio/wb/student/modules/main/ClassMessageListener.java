/*
 * Receives chat notices and posts a ClassMessageRunnable with the message text through TaskRunner;
 * the notice type is never checked, so every type is handled the same way.
 */
package com.cyvorio.wb.student.modules.main;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;

class ClassMessageListener implements NoticeListener {

    final MainClassFragment fragment;

    ClassMessageListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotice(String type, String message) {
        TaskRunner.post(new ClassMessageRunnable(this, message));
    }
}
