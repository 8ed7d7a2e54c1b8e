package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆角条形进度控件.
 */
public class RCProgressView extends View {

    ProgressValue progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * -1 means not yet read. Width and height are read once, on the first draw, and are not
     * updated after a resize.
     */
    private int viewHeight = -1;
    private int viewWidth = -1;

    private RectF leftCapRect;
    private RectF fillRect;

    /**
     * 进度动画.
     */
    private com.nineoldandroids.animation.ValueAnimator animator;

    public RCProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xfffcc622);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Sizes are taken in onDraw because getWidth() and getHeight() are only set after layout.
        if (progress == null) {

            if (viewHeight == -1) viewHeight = getHeight();
            if (leftCapRect == null && viewHeight != -1)
                leftCapRect = new RectF(0, 0, viewHeight, viewHeight);

            if (viewWidth == -1)
                viewWidth = getWidth();
            if (viewWidth != -1)
                progress = new ProgressValue(this, viewWidth);
        }

        drawProgress(canvas);
    }

    /**
     * Shorter than the bar height, the fill is drawn as two arcs. Example: height 20, fill 10
     * gives angle asin(0.5) = 30 and sweeps of 120 each. Fill 0 gives angle 90 and sweep 0, so
     * nothing is drawn.
     */
    private void drawProgress(Canvas canvas) {
        if (progress == null) return;
        float progressLeft = progress.getValue();

        /*
         *  Negative progress is clamped to the left edge.
         */
        if (progressLeft < 0)
            progressLeft = 0;

        /*
         *  The filled part of the progress.
         */
        if (fillRect == null)
            fillRect = new RectF(0, 0, progressLeft, viewHeight);
        else
            fillRect.right = progressLeft;

        /*
         *  If the progress width is smaller than the height
         *  then we're not drawing a rounded rectangle,
         *  we're drawing two arcs.
         */
        if (progressLeft >= viewHeight) {
            //Rounded rectangle
            canvas.drawRoundRect(fillRect, viewHeight / 2 + 1, viewHeight / 2 + 1, paint);
        } else {
            //The angle goes from 0 to 90
            int angle = (int) Math.toDegrees(Math.asin(1 - progressLeft / viewHeight));

            //Left cap: sweep of 180 - angle * 2
            canvas.drawArc(leftCapRect, 90 + angle, 180 - 2 * angle, false, paint);

            //Right cap: sweep of 180 - angle * 2
            canvas.drawArc(new RectF(progressLeft - viewHeight, 0, progressLeft, viewHeight), angle - 90, 180 - 2 * angle, false, paint);
        }

    }

    /**
     * Animates the progress linearly from the full width down to zero.
     *
     * @param duration duration of the animation.
     */
    public void startAnimation(long duration) {
        // Before the first draw viewWidth is still -1, so the start value is built from -1.
        ProgressValue valueFrom = new ProgressValue(this, viewWidth);
        ProgressValue valueTo = new ProgressValue(this, 0.0F);
        animator = com.nineoldandroids.animation.ValueAnimator.ofObject(new ProgressEvaluator(this), valueFrom, valueTo);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.addListener(new ProgressAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    public void stopAnimation() {
        // animator stays null until startAnimation has run.
        if (animator != null)
            animator.cancel();
    }
}
