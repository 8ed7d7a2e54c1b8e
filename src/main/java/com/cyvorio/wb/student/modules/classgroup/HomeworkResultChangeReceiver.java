/*
 * Reloads the result fragment with loadDefaultData(2) on either of two broadcast actions. For the
 * error-question list change it first sets the static redoNavigated flag.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeworkResultChangeReceiver extends BroadcastReceiver {
    final HomeworkResultFragment fragment;

    HomeworkResultChangeReceiver(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION")) {
            fragment.loadDefaultData(2, new Object[0]);
        } else if (action.equals("com.cyvorio.rc.action_errorquestion_list_change")) {
            // The flag is static, so every HomeworkResultFragment instance shares it, and it is
            // set before the reload starts.
            HomeworkResultFragment.redoNavigated = true;
            fragment.loadDefaultData(2, new Object[0]);
        }
    }
}
