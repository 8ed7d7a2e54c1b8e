package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

/**
 * Draws two concentric ring progress indicators. Each ring is a faint full-circle track with a
 * coloured progress arc on top, starting at 12 o'clock and going clockwise. A progress fraction p
 * gives a sweep of 360*p degrees. The setters store the value and call postInvalidate, which also
 * works from a non-UI thread.
 */
public class DoubleRingProgress extends View {

    /**
     * A single paint is reused for all four arcs, with its colour changed before each draw.
     */
    private Paint ringPaint;
    private RectF ringBounds;

    /**
     * 5 dp converted to pixels, used both as the stroke width and as the inset step between rings.
     */
    private int ringStrokeWidth = 0;

    /**
     * Fractions of a full circle; the setters do not clamp them.
     */
    private float outerProgress = 0;
    private float innerProgress = 0;

    private int outerTrackColor = 0;
    private int innerTrackColor = 0;

    private int outerProgressColor = 0;
    private int innerProgressColor = 0;

    public DoubleRingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleRingProgress(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ringStrokeWidth = UIUtils.dipToPx(5.0F);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringBounds = new RectF();

        outerTrackColor = getResources().getColor(R.color.color_38de622f);
        innerTrackColor = getResources().getColor(R.color.color_38217ce2);
        outerProgressColor = getResources().getColor(R.color.color_de622f);
        innerProgressColor = getResources().getColor(R.color.color_217ce2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer path is inset by one stroke width. The stroke is centred on the path, so half
        // a stroke of margin stays at the view edge. Example: width 100, stroke 10 gives a path
        // from 10 to 90.
        ringBounds.set(ringStrokeWidth, ringStrokeWidth,
                getWidth() - ringStrokeWidth, getHeight() - ringStrokeWidth);
        ringPaint.setColor(outerTrackColor);
        // In Android's clockwise angles measured from 3 o'clock, 270 is the top of the circle.
        canvas.drawArc(ringBounds, 270, 360, false, ringPaint);

        ringPaint.setColor(outerProgressColor);
        // Example: progress 0.25 sweeps 90 degrees, from 12 to 3 o'clock.
        canvas.drawArc(ringBounds, 270, 360 * outerProgress, false, ringPaint);

        // Inset by two stroke widths so the rings touch with no gap. With stroke 10, the outer
        // band spans 5..15 px and the inner 15..25 px from the edge.
        ringBounds.set(ringStrokeWidth * 2, ringStrokeWidth * 2, getWidth()
                - ringStrokeWidth * 2, getHeight() - ringStrokeWidth * 2);

        ringPaint.setColor(innerTrackColor);
        canvas.drawArc(ringBounds, 270, 360, false, ringPaint);

        ringPaint.setColor(innerProgressColor);
        canvas.drawArc(ringBounds, 270, 360 * innerProgress, false, ringPaint);
    }

    /**
     * 设置小环进度
     * 
     * @param innerProgress
     */
    public void setInnerProgress(float innerProgress) {
        this.innerProgress = innerProgress;
        // postInvalidate schedules a redraw on the UI thread.
        postInvalidate();
    }

    /**
     * 设置大环进度
     * 
     * @param outterProgress
     */
    public void setOutterProgress(float outterProgress) {
        this.outerProgress = outterProgress;
        postInvalidate();
    }
}
