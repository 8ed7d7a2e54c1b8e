package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The platform closes its system dialogs with the reason "homekey" or "recentapps" when the user
 * leaves for the launcher or the recent apps. A running homework timer is then stopped and its
 * time stored; onResumeImpl starts it again.
 */
class SystemDialogReceiver extends BroadcastReceiver {
    final DoHomeworkFragment fragment;

    SystemDialogReceiver(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            if (this.fragment.timer != null) {
                this.fragment.saveTimerState();
                this.fragment.resumeTimer = true;
            }
        }
    }
}
