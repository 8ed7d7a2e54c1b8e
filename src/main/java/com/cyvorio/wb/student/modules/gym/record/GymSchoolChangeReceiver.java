package com.cyvorio.wb.student.modules.gym.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player chose a school: it is stored with the server, then the school ranking is read again.
 */
class GymSchoolChangeReceiver extends BroadcastReceiver {
    private final GymRankItemFragment fragment;

    GymSchoolChangeReceiver(GymRankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String schoolId = intent.getStringExtra("school_id");
        if (schoolId != null) {
            fragment.loadData(5, 2, schoolId);
        } else {
            fragment.loadData(100, 1);
        }
    }
}
