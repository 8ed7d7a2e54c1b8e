/*
 * Reloads a ClassmateRankFragment's list with type 1 when the class-info-change action arrives;
 * any other action is ignored. The fragment registers this receiver after its view is created and
 * unregisters it on destroy.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassInfoChangeReceiver extends BroadcastReceiver {

    final ClassmateRankFragment fragment;

    ClassInfoChangeReceiver(ClassmateRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.rc.action_classinfochange".equals(action)) {
            fragment.loadDefaultData(1);
        }
    }
}
