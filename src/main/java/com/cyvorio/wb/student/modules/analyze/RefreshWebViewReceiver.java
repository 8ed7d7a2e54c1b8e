/*
 * Reloads the question WebView when a refresh broadcast names the fragment's current question,
 * comparing ids case-insensitively. Broadcasts with another action or another question id are
 * ignored.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 收到刷新广播后重新加载当前题目的WebView
 *
 */
class RefreshWebViewReceiver extends BroadcastReceiver {

    final AnalyzeQuestionFragment fragment;

    RefreshWebViewReceiver(AnalyzeQuestionFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle b = intent.getExtras();
        // Requires the intent to carry extras with a questionID, and the fragment to have a
        // current question.
        String questionId = b.getString("questionID");

        //刷新当前题目WebView
        if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS") && questionId.equalsIgnoreCase(fragment.question.questionId)) {
            // Skipped when the fragment has no detail WebView.
            if (fragment.detailWebView != null)
                fragment.detailWebView.reload();
        }
    }
}
