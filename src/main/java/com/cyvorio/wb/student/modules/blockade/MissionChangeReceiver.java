package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A mission changed (a level was played), so the level grid of the chapter loads again, without
 * covering the page.
 */
class MissionChangeReceiver extends BroadcastReceiver {
    final BlockadeHurdleFragment fragment;

    MissionChangeReceiver(BlockadeHurdleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadDefaultData(2, fragment.gradeInfo.hurdleId);
    }
}
