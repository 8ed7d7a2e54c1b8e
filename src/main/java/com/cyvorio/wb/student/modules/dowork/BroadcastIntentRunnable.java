/*
 * Runnable that sends its stored intent as a local broadcast when run, so the send can be posted
 * with a delay.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

class BroadcastIntentRunnable implements Runnable {
    final Intent intent;
    final WebViewJsCallback callback;

    BroadcastIntentRunnable(WebViewJsCallback webViewJsCallback, Intent intent) {
        this.callback = webViewJsCallback;
        this.intent = intent;
    }

    public void run() {
        BroadcastUtils.sendLocalBroadcast(this.intent);
    }
}
