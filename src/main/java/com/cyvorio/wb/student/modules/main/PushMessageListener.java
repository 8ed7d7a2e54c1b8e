/*
 * Push handler that acts only on messages whose msgType is yo: it broadcasts a class-info change,
 * then posts a runnable that shows the message content.
 */
package com.cyvorio.wb.student.modules.main;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.PushInfo;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;

class PushMessageListener implements com.cyvorio.wb.student.modules.message.service.push.PushMessageListener {

    final MainFragment fragment;

    PushMessageListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPushMessage(PushInfo pushInfo) {
        // With the constant first, a null msgType is simply treated as no match.
        if ("yo".equals(pushInfo.msgType)) {
            AppBroadcaster.sendClassInfoChange();
            TaskRunner.post(new PushMessageRunnable(this, pushInfo));
        }
    }
}
