/*
 * Handler bound to the given looper that hands each message to MediaService.handleServiceMessage,
 * so service messages run on that looper's thread.
 */
package com.solsabex.framework.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {
    final MediaService service;

    ServiceHandler(MediaService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        service.handleServiceMessage(msg);
    }
}
