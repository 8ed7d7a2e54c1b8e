/*
 * Main-thread loop for CGLView: on message 1 it invalidates the view when the controller is ready
 * and always reposts itself, so redraws continue until the view removes the message.
 */
package com.solsabex.framework.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GLViewHandler extends Handler {
    final CGLView view;

    GLViewHandler(CGLView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (view.controller != null && view.controller.isReady()) {
                    view.invalidate();
                }
                int delay = AnimationConfig.defaultFrameDelay;
                // Uses the shared default delay when no controller is attached.
                sendEmptyMessageDelayed(1, view.controller != null ? view.controller.getFrameDelay()
                        : delay);
                break;
            default:
                break;
        }
    }
}
