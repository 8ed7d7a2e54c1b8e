package com.cyvorio.wb.student.modules.gym.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player's info changed: the ranking is read again.
 */
class GymUserInfoReceiver extends BroadcastReceiver {
    private final GymRankItemFragment fragment;

    GymUserInfoReceiver(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData(100, 1);
    }
}
