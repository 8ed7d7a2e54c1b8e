/*
 * Covers its area with a grey bitmap that touches clear in 60 px round dots. When a finger lifts,
 * it samples how much has been cleared and reports that through OnEraseStatusListener. reset
 * builds the layer; onSizeChanged calls reset while the view is visible. Once the cleared share
 * reaches maxPercent, onComplete(true) fires once, and touches are ignored until the next reset.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey layer over the answers that the finger scratches away. Once maxPercent of it is gone it
 * reports onComplete.
 */
public class GymScratchView extends View {

    /**
     * How much of the layer has been scratched away, and when enough has.
     */
    public interface OnEraseStatusListener {
        void onScratch(float percent);

        void onComplete(boolean allComplete);
    }

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * A percentage from 0 to 100. With the default of 100, every sampled point must be cleared.
     */
    private int maxPercent = 100;
    private boolean completed;
    private OnEraseStatusListener listener;

    public GymScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeWidth(60);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setEraseStatusListener(OnEraseStatusListener listener) {
        this.listener = listener;
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    /**
     * Covers the view again.
     */
    public void reset() {
        completed = false;
        // With no size yet, the old layer is kept, and onSizeChanged builds a new one later.
        if (getWidth() > 0 && getHeight() > 0) {
            recycle();
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            layerCanvas.drawColor(Color.GRAY);
        }
        invalidate();
    }

    public void recycle() {
        if (layer != null) {
            layer.recycle();
            layer = null;
            layerCanvas = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When the view is not visible, the layer stays as it was, possibly null or of the old
        // size, until reset runs.
        if (getVisibility() == VISIBLE) {
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layerCanvas == null || completed) {
            return false;
        }
        // Only one dot is drawn per event, so a fast swipe leaves gaps between the points rather
        // than a line.
        layerCanvas.drawCircle(event.getX(), event.getY(), erasePaint.getStrokeWidth() / 2, erasePaint);
        invalidate();
        // Progress is measured only when the finger lifts, which keeps the pixel sampling off
        // every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float percent = erasedPercent();
            if (listener != null) {
                listener.onScratch(percent);
            }
            // Example: a 400 × 200 layer gives 20 × 10 = 200 samples. With 150 of them cleared,
            // percent is 75, which completes the layer when maxPercent is 75 or less.
            if (percent >= maxPercent) {
                completed = true;
                if (listener != null) {
                    listener.onComplete(true);
                }
            }
        }
        return true;
    }

    /**
     * Samples the layer on a 20 px grid.
     */
    private float erasedPercent() {
        int total = 0;
        int erased = 0;
        for (int x = 0; x < layer.getWidth(); x += 20) {
            for (int y = 0; y < layer.getHeight(); y += 20) {
                total++;
                // CLEAR writes fully transparent pixels, and only an exact Color.TRANSPARENT
                // counts, so partly cleared anti-aliased edges do not.
                if (layer.getPixel(x, y) == Color.TRANSPARENT) {
                    erased++;
                }
            }
        }
        return total == 0 ? 100f : erased * 100f / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
