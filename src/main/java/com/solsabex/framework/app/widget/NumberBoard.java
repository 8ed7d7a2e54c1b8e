/*
 * Draws one integer centred in the view and animates changes to it. The shown value is
 * interpolated between fromNumber and number by animatedValue, which an animator drives from 0 to
 * 1, and each draw shows the rounded result.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shows a number that counts up from the previous value to the new one when it is set.
 */
public class NumberBoard extends View {
    /**
     * The animation's progress, 0 to 1, set by NumberBoardUpdateListener.
     */
    float animatedValue = 1f;
    private int fromNumber;
    private int number;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberBoard(Context context) {
        this(context, null);
    }

    public NumberBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().density * 24);
        paint.setColor(0xFF333333);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    /**
     * Counts from the number now shown to the new one over duration milliseconds.
     */
    public void setNumber(int number, long duration) {
        // Read before number changes, so a new run starts from what is on screen. Going 0 to 100
        // at progress 0.4 shows 40, so setNumber(50) then counts from 40 to 50.
        fromNumber = getShownNumber();
        this.number = number;
        if (animator != null) {
            // Stops the previous run so that only one animator drives the shared progress.
            animator.cancel();
        }
        animatedValue = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new NumberBoardUpdateListener(this));
        animator.start();
    }

    public int getNumber() {
        return number;
    }

    private int getShownNumber() {
        // Rounds the interpolated value: 10 to 15 at progress 0.5 gives 12.5, shown as 13.
        return Math.round(fromNumber + (number - fromNumber) * animatedValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puts the baseline where the text's ascent-to-descent box is centred vertically. Ascent
        // is negative, so height 100, ascent -22 and descent 6 give a baseline at 58.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(String.valueOf(getShownNumber()), getWidth() / 2f, y, paint);
    }
}
