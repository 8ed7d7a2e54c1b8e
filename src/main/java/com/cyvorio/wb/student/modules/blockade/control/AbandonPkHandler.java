/*
 * Handler that runs on the looper passed to it and forwards every message it receives to
 * AbandonPkService.dispatchMessage, so the service's network calls run on that looper's thread.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AbandonPkHandler extends Handler {
    final AbandonPkService service;

    AbandonPkHandler(AbandonPkService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        service.dispatchMessage(msg);
    }
}
