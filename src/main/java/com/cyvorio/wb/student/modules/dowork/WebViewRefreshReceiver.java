/*
 * Broadcast receiver that reloads the fragment's detail web view. It does so only when a
 * refresh-trunk-options broadcast names this fragment's question, compared ignoring case. Other
 * actions and question IDs are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WebViewRefreshReceiver extends BroadcastReceiver {
    final DoQuestionFragment fragment;

    WebViewRefreshReceiver(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Extras are read before the action is checked, so every intent this receiver gets must
        // carry extras.
        String str = intent.getExtras().getString("questionID");
        if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS")) {
            if (str.equalsIgnoreCase(this.fragment.question.questionId) && this.fragment.detailWebView != null) {
                this.fragment.detailWebView.reload();
            }
        }
    }
}
