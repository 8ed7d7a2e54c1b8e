/*
 * Broadcast receiver that reloads the class fragment's data with loadData(2, 1) when the
 * homework-change action arrives, and ignores any other action.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeworkChangeReceiver extends BroadcastReceiver {

    final MainClassFragment fragment;

    HomeworkChangeReceiver(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first means an intent with a null action is ignored rather than
        // throwing.
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(intent.getAction())) {
            fragment.loadData(2, 1);
        }
    }
}
