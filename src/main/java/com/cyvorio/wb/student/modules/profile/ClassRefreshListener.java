/*
 * Reacts to any chat notice by scheduling a ClassRefreshTask through TaskRunner, which reloads the
 * class list of the owning ClassListFragment; the notice type and content are ignored.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.message.service.chat.NoticeListener;

class ClassRefreshListener implements NoticeListener {
    final ClassListFragment fragment;

    ClassRefreshListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotice(String noticeType, String noticeContent) {
        TaskRunner.execute(new ClassRefreshTask(this));
    }
}
