/*
 * A SurfaceView target that draws the controller's scene on a background thread tied to the
 * surface's lifetime. surfaceCreated starts a thread with a SurfaceRefreshHandler and begins the
 * loop. surfaceChanged reports the new size to the SizeChangeListener, and surfaceDestroyed stops
 * the loop and quits the thread. Each frame clears the surface to transparent and then draws the
 * scene with bitmap filtering.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CSurfaceView extends SurfaceView implements SurfaceHolder.Callback, AnimationTarget {

    SurfaceHolder holder;

    private Handler handler;

    private PaintFlagsDrawFilter drawFilter;

    private SizeChangeListener sizeListener;

    AnimationController controller;

    public CSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void startRendering() {
        // The handler exists only after surfaceCreated, so calls made before then do nothing.
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    protected void drawFrame(Canvas canvas) {
        try {
            // CLEAR mode erases the surface to fully transparent pixels, so the last frame does
            // not show through under the new one.
            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            if (drawFilter != null) {
                canvas.setDrawFilter(drawFilter);
            }
            drawScene(canvas);
        } catch (Throwable t) {
        }
    }

    @Override
    public void stopRendering() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    protected void drawScene(Canvas canvas) {
        if (controller != null) {
            CAnimationScene scene = controller.getScene();

            if (scene != null) {
                scene.onDraw(canvas);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The bounds come from the view's own width and height, starting at 0,0, and are passed to
        // the listener.
        final Rect rect = new Rect(0, 0, getWidth(), getHeight());
        if (sizeListener != null) {
            sizeListener.onBoundsChanged(rect);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new render thread is made each time the surface is created, since surfaceDestroyed
        // quits the previous one.
        HandlerThread lootTh = new HandlerThread("cSurfaceView");
        lootTh.start();
        handler = new SurfaceRefreshHandler(this, lootTh.getLooper());

        startRendering();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the frame loop by removing queued frame messages and ends the render thread.
        stopRendering();
        if (handler != null) {
            handler.getLooper().quit();
        }
    }
}
