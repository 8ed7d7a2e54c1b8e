/*
 * Broadcast receiver that turns homework and class-info actions into reloads. The three homework
 * actions reload only the list (id 201), while a class-info change reloads the banner (202), whose
 * result then reloads the list as well. Any other action is logged as an error.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Logger;

class HomeworkActionReceiver extends BroadcastReceiver {
    final HomeworkFragment fragment;

    HomeworkActionReceiver(HomeworkFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(action)
                || "com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK".equals(action)
                || "com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK_WATCHED".equals(action)) {
            fragment.loadData(201, 2);
        } else if ("com.cyvorio.rc.action_classinfochange".equals(action)) {
            fragment.loadData(202, 1);
        } else {
            Logger.error(HomeworkFragment.TAG, "intent action is error");
        }
    }
}
