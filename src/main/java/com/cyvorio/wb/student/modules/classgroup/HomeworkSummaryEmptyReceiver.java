package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Toggles the bottom bar when the homework list reports whether it is empty.
 */
class HomeworkSummaryEmptyReceiver extends BroadcastReceiver {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryEmptyReceiver(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only ACTION_HOMEWORK_LIST_EMPTY gets past this check.
        if (!"com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(action) && !"com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT".equals(action) && action.equals("ACTION_HOMEWORK_LIST_EMPTY")) {
            // A missing extra counts as false, so the bar is hidden (0 is VISIBLE, 8 is GONE).
            if (intent.getBooleanExtra("INTENT_EXTRA_KEY_HOMEWORK_LIST_EMPTY", false)) {
                fragment.bottomBarView.setVisibility(0);
            } else {
                fragment.bottomBarView.setVisibility(8);
            }
        }
    }
}
