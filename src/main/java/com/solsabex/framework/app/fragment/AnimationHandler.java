/*
 * Handler bound to a Looper chosen by the caller, which passes every message it receives on that
 * looper's thread to the fragment's handleMessage.
 */
package com.solsabex.framework.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler to deal with AnimationFragment
 */
class AnimationHandler extends Handler {
    final AnimationFragment fragment;

    AnimationHandler(AnimationFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler handling runs first, and the fragment sees the message afterwards.
        super.handleMessage(msg);
        fragment.handleMessage(msg);
    }
}
