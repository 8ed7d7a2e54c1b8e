/*
 * Handler bound to the controller's looper thread that passes every message to
 * AnimationController.handleLoopMessage, which drives the frame ticks.
 */
package com.solsabex.framework.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ControllerHandler extends Handler {
    final AnimationController controller;

    ControllerHandler(AnimationController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        controller.handleLoopMessage(msg);
    }
}
