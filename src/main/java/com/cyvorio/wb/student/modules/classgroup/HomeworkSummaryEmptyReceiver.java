/*
 * Shows or hides the summary's bottom bar in response to a list-empty broadcast: the bar is
 * visible when the extra is true and gone otherwise.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class HomeworkSummaryEmptyReceiver extends BroadcastReceiver {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryEmptyReceiver(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The first two tests can pass only when the third one decides, so only
        // ACTION_HOMEWORK_LIST_EMPTY leads to a change. For example, the homework change action
        // fails the first test and is ignored.
        if (!"com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE".equals(action) && !"com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT".equals(action) && action.equals("ACTION_HOMEWORK_LIST_EMPTY")) {
            // A missing extra counts as false, so the bar is hidden.
            if (intent.getBooleanExtra("INTENT_EXTRA_KEY_HOMEWORK_LIST_EMPTY", false)) {
                fragment.bottomBarView.setVisibility(View.VISIBLE);
            } else {
                fragment.bottomBarView.setVisibility(View.GONE);
            }
        }
    }
}
