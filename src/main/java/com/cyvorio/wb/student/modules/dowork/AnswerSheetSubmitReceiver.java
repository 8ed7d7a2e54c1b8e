/*
 * Reacts to answer-sheet broadcasts by action: close and submit-success finish the sheet when it
 * has a title, while submit-fail re-enables the submit view, refreshes its state, shows a toast
 * and logs the failure.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.HashMap;

class AnswerSheetSubmitReceiver extends BroadcastReceiver {

    final AnswerSheetFragment fragment;

    AnswerSheetSubmitReceiver(AnswerSheetFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        // An intent with a null or empty action, or any other action, falls through with no
        // effect.
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("com.cyvorio.wb.student.ACTION_CLOSE_ANSWERSHEET") || s.equals("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_SUCCESS")) {
                if (fragment.hasTitle) {
                    fragment.finish();
                }
            } else if (s.equals("com.cyvorio.wb.student.ACTION_SUBMIT_HOMEWORK_FAIL")) {
                fragment.submitView.setClickable(true);
                fragment.updateSubmitState();
                Toast.makeText(fragment.getActivity(), "\u63D0\u4EA4\u4F5C\u4E1A\u5931\u8D25", Toast.LENGTH_SHORT).show();
                HashMap params = new HashMap();
                // The logged result appends the rawResult extra, so "timeout" gives
                // "fail:timeout", and a missing extra gives "fail:null" by string concatenation.
                params.put("result", "fail:" + intent.getStringExtra("rawResult"));
                EventLogger.logEvent("r_homework_commit", params);
                return;
            }
        }
    }
}
