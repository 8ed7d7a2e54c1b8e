/*
 * Reloads the rank data when the homework change broadcast arrives. The work is deferred through
 * TaskRunner.post with a HomeworkRankReceiverTask, which reaches the fragment through this
 * receiver's field.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.utils.TaskRunner;

class HomeworkRankChangeReceiver extends BroadcastReceiver {
    final HomeworkRankFragment fragment;

    HomeworkRankChangeReceiver(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(intent.getAction())) {
            TaskRunner.post(new HomeworkRankReceiverTask(this));
        }
    }
}
