package com.cyvorio.wb.student.modules.gym;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The gym home's UI messages; message 4 shows the loading progress reached so far.
 */
class MainGymHandler extends Handler {
    private final MainGymFragment fragment;

    MainGymHandler(MainGymFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            fragment.setLoadingProgress(fragment.loadingPercent);
        }
    }
}
