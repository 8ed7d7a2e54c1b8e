package com.cyvorio.wb.student.modules.gym;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the gym home when a gym page asks for it, and takes it out of view when another tab is
 * chosen.
 */
class MainGymRefreshReceiver extends BroadcastReceiver {
    private final MainGymFragment fragment;

    MainGymRefreshReceiver(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvorio.wb.student_main_gym_refresh".equals(intent.getAction())) {
            fragment.refreshData();
        } else if ("com.cyvorio.wb.student_tab_changed".equals(intent.getAction())) {
            fragment.onStateChanged(false);
        }
    }
}
