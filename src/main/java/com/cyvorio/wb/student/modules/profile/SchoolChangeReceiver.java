package com.cyvorio.wb.student.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * Closes a page of the region and school pickers once a school has been chosen, so the pick
 * returns to the page that opened the pickers.
 */
class SchoolChangeReceiver extends BroadcastReceiver {
    final BaseUIFragment fragment;

    SchoolChangeReceiver(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvorio.wb.student.action_school_chande".equals(intent.getAction())) {
            fragment.finish();
        }
    }
}
