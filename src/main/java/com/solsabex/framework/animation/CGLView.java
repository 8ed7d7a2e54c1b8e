/*
 * A plain View target that draws the controller's scene in onDraw and keeps redrawing on the main
 * thread. startRendering posts message 1 to a GLViewHandler. That handler invalidates the view
 * while the controller is ready and reposts itself after each frame delay until stopRendering
 * removes the message. Size changes are reported to a SizeChangeListener as a rect starting at the
 * origin.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class CGLView extends View implements AnimationTarget {

    private PaintFlagsDrawFilter drawFilter;

    private SizeChangeListener sizeListener;

    private Handler handler;

    AnimationController controller;

    public CGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CGLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The handler runs on the main looper, so invalidate() is called on the UI thread.
        handler = new GLViewHandler(this, Looper.getMainLooper());
        // Adds bitmap filtering to every draw without clearing any flags, which smooths scaled or
        // rotated bitmaps.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void startRendering() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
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
    public void stopRendering() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (controller != null) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any throwable from the scene is swallowed, so one failing frame does not escape the
        // view's draw pass.
        try {
            if (drawFilter != null) {
                canvas.setDrawFilter(drawFilter);
            }
            drawScene(canvas);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds start at 0,0 in view coordinates; for example, a 480x800 view reports
        // (0,0,480,800).
        final Rect rect = new Rect(0, 0, getWidth(), getHeight());
        if (sizeListener != null) {
            sizeListener.onBoundsChanged(rect);
        }
    }
}
