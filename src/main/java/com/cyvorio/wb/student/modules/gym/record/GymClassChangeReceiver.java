package com.cyvorio.wb.student.modules.gym.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player joined or left a class: the class ranking is read again.
 */
class GymClassChangeReceiver extends BroadcastReceiver {
    private final GymRankItemFragment fragment;

    GymClassChangeReceiver(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData(100, 1);
    }
}
