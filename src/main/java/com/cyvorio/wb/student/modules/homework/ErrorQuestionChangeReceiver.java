/*
 * Reloads an ErrorQuestionFragment with loadData(1, 2) when a broadcast reports an error-question
 * list change, a class info change or a removed error question. Any other action is logged as an
 * error.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Logger;

class ErrorQuestionChangeReceiver extends BroadcastReceiver {
    final ErrorQuestionFragment fragment;

    ErrorQuestionChangeReceiver(ErrorQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.rc.action_errorquestion_list_change".equals(action) || action.equals("com.cyvorio.rc.action_classinfochange")) {
            this.fragment.loadData(1, 2);
        }else if (action.equals("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS")) {
            this.fragment.loadData(1, 2);
        }else {
            Logger.error(ErrorQuestionFragment.TAG, "intent action is error");
        }
    }

}
