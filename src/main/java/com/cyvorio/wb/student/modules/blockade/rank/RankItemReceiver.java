/*
 * Reacts to every broadcast it gets, without checking the action or extras, by queueing a
 * RankItemNotifyTask on TaskRunner.runOnUiThread to refresh the fragment's rank list.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.utils.TaskRunner;

class RankItemReceiver extends BroadcastReceiver {
    final RankItemFragment fragment;

    RankItemReceiver(RankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskRunner.runOnUiThread(new RankItemNotifyTask(this));
    }
}
