/*
 * A circular progress ring. onDraw draws a full track circle, then an arc clockwise from twelve
 * o'clock for the progress fraction, then a filled disc inside the ring. setProgress stores the
 * fraction and requests a redraw.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

public class SingleRingProgress extends View {

    private Paint ringPaint;
    private Paint dotPaint;
    private RectF ringBounds;
    private int strokeWidth = 0;
    private float progress = 0f;
    private int trackColor = 0;
    private int progressColor = 0;

    public SingleRingProgress(Context context) {
        super(context);
        initRing();
    }

    public SingleRingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRing();
    }

    public SingleRingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRing();
    }

    private void initRing() {
        // 6dp is converted to pixels once, and the same value is used for the stroke and for the
        // insets in onDraw.
        strokeWidth = UIUtils.dipToPx(6.0F);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint = new Paint();
        dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        // All three colours are read from resources once, at construction.
        dotPaint.setColor(getResources().getColor(R.color.course_ring_dot_color));
        ringBounds = new RectF();
        trackColor = getResources().getColor(R.color.course_ring_trace_color);
        progressColor = getResources().getColor(R.color.course_ring_progress_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by one stroke width so the stroke, which is centred on the oval's
        // edge, stays inside the view. Example: a 100px view with an 18px stroke gives bounds 18
        // to 82.
        ringBounds.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        ringPaint.setColor(trackColor);
        // Angle 270 is twelve o'clock, because canvas angles start at three o'clock and run
        // clockwise.
        canvas.drawArc(ringBounds, 270, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // The sweep is progress × 360. For example, 0.25 sweeps 90°, from the top to three
        // o'clock.
        canvas.drawArc(ringBounds, 270, 360 * progress, false, ringPaint);
        // The bounds are reused for the disc, inset by two stroke widths, and the radius is half
        // that width plus 4px. With 100px and 18px, the bounds span 36 to 64, giving a radius of
        // 14 + 4 = 18.
        ringBounds.set(strokeWidth * 2, strokeWidth * 2, getWidth() - strokeWidth * 2, getHeight() - strokeWidth * 2);
        canvas.drawCircle(ringBounds.centerX(), ringBounds.centerY(), ringBounds.width() / 2f + 4, dotPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
