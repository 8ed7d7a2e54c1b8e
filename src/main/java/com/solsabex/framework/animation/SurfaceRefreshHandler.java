/*
 * Render loop for CSurfaceView on the surface's thread: on message 1 it locks the whole surface,
 * draws one frame and posts it, then reposts itself after the frame delay.
 */
package com.solsabex.framework.animation;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SurfaceRefreshHandler extends Handler {
    final CSurfaceView view;

    SurfaceRefreshHandler(CSurfaceView view, Looper lloop) {
        super(lloop);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // Ticks that arrive before the controller is ready skip drawing but still
                // reschedule, so the loop keeps polling until it becomes ready.
                if (view.controller != null && view.controller.isReady()) {
                    Canvas canvas;
                    try {
                        // Passing null locks the entire surface. A failure in the lock, draw or
                        // post is dropped, and the next tick tries again.
                        canvas = view.holder.lockCanvas(null);
                        view.drawFrame(canvas);
                        view.holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {

                    }
                }
                int delay = AnimationConfig.defaultFrameDelay;
                sendEmptyMessageDelayed(1,
                        view.controller != null ? view.controller.getFrameDelay() : delay);
                break;
            default:
                break;
        }
    }

}
