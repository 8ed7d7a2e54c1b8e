/*
 * On any broadcast, whatever its action or extras, queues a PKRankNotifyTask through
 * TaskRunner.runOnUiThread, so the adapter refresh runs there rather than inside onReceive.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.utils.TaskRunner;

/**
 * PK排行榜，收到广播后刷新列表显示
 */
class PKRankReceiver extends BroadcastReceiver {
    final PKRankItemFragment fragment;

    PKRankReceiver(PKRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskRunner.runOnUiThread(new PKRankNotifyTask(this));
    }
}
