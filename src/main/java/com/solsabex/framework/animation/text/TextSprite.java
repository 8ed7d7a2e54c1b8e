/*
 * Draws a single string on a canvas at the spot inside the sprite's box chosen by textAnchor,
 * first stretching an optional background drawable over the box. When the base Sprite reports no
 * positive size, the box size falls back to the measured text size. The base touch handling calls
 * onPress and onRelease, which switch the paint colour between pressedColor and defaultColor.
 * onDraw, setText and getWidth lock the sprite, so a text change waits for a draw that is in
 * progress.
 */
package com.solsabex.framework.animation.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.solsabex.framework.animation.view.Anchor;
import com.solsabex.framework.animation.view.Sprite;

/**
 * Draws one line of text in the sprite's box. textAnchor places the text inside that box, separately
 * from where the box itself is placed.
 */
public class TextSprite extends Sprite {
    private String text;
    /**
     * Colour put back on every release.
     */
    private int defaultColor;
    /**
     * A value of -1 means there is no pressed colour, and onPress then leaves the paint unchanged.
     */
    private int pressedColor;
    /**
     * When null, nothing is drawn and both text sizes measure 0.
     */
    private Paint paint;
    /**
     * Optional, and stretched over the whole box before the text is drawn.
     */
    private Drawable background;
    private Anchor textAnchor;

    /**
     * Advance width in pixels, truncated to int. It is 0 when there is no text or no paint.
     */
    private int textWidth() {
        return TextUtils.isEmpty(text) || paint == null ? 0 : (int) paint.measureText(text);
    }

    /**
     * Distance from font top to bottom. For example, top -30 and bottom 8 give 38. It is measured
     * even when the text is empty.
     */
    private int textHeight() {
        return paint == null ? 0 : (int) (paint.getFontMetrics().bottom- paint.getFontMetrics().top);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The method returns before the background is drawn, so a sprite with empty text draws no
        // background either.
        if (TextUtils.isEmpty(text) || paint == null) {
            return;
        }

        if (background != null) {
            int left = getPosition().x;
            int top = getPosition().y;
            background.setBounds(left, top, left + getWidth(), top + getHeight());
            background.draw(canvas);
        }

        // x is the left edge of the text, y its baseline
        int x;
        int y;
        // textAnchor must be set before drawing, because switching on a null enum throws
        // NullPointerException.
        switch (textAnchor) {
            // The baseline sits textHeight() below the box's top edge.
            case TOP_LEFT:
                x = getPosition().x;
                y = getPosition().y + textHeight();
                break;
            case TOP_CENTER:
                // Half the spare width goes on each side. For example, box width 100 and text
                // width 40 give x + 30. Text wider than the box gets a negative offset and starts
                // left of the box.
                x = getPosition().x + (getWidth() - textWidth()) / 2;
                y = getPosition().y + textHeight();
                break;
            case TOP_RIGHT:
                // Right edge of the text is flush with the right edge of the box.
                x = getPosition().x + getWidth() - textWidth();
                y = getPosition().y + textHeight();
                break;
            case CENTER_LEFT:
                x = getPosition().x;
                // Example: height 60, top -30 and bottom 8 give (60 - 8 + 30) / 2 = 41, so the
                // baseline is 41 px below the box top.
                y = (int) (getPosition().y + (getHeight() - paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2);
                break;
            case CENTER_CENTER:
                x = getPosition().x + (getWidth() - textWidth()) / 2;
                y = (int) (getPosition().y + (getHeight() - paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2);
                break;
            case CENTER_RIGHT:
                x = getPosition().x + getWidth() - textWidth();
                y = (int) (getPosition().y + (getHeight() - paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2);
                break;
            case BOTTOM_LEFT:
                x = getPosition().x;
                // Baseline on the bottom edge, so descenders hang below the box.
                y = getPosition().y + getHeight();
                break;
            case BOTTOM_CENTER:
                x = getPosition().x + (getWidth() - textWidth()) / 2;
                y = getPosition().y + getHeight();
                break;
            case BOTTOM_RIGHT:
                x = getPosition().x + getWidth() - textWidth();
                y = getPosition().y + getHeight();
                break;
            default:
                // Reached by any Anchor value not listed above. It centres the text horizontally
                // and puts the baseline at (height + textHeight) / 2 from the top.
                x = getPosition().x + (getWidth() - textWidth()) / 2;
                y = getPosition().y + (getHeight() + textHeight()) / 2;
                break;
        }
        canvas.drawText(text, x, y, paint);
    }

    /**
     * No layout is redone. getWidth and getHeight measure the new text on their next call only
     * when the base size is not positive.
     */
    public synchronized void setText(String text) {
        this.text = text;
    }


    @Override
    public boolean isTouchable() {
        return super.isTouchable();
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return super.handleTouchEvent(event);
    }

    @Override
    protected void onPress() {
        super.onPress();
        // Called from the base ACTION_DOWN handling only when the press lands inside the bounds.
        if (pressedColor != -1) {
            paint.setColor(pressedColor);
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Base touch handling calls this on every up or cancel, so defaultColor is restored even
        // when no press colour was applied.
        paint.setColor(defaultColor);
    }

    @Override
    public synchronized int getWidth() {
        // A positive size from Sprite wins. Otherwise the measured text width is used.
        int w = super.getWidth();
        return w > 0 ? w : textWidth();
    }

    @Override
    public int getHeight() {
        int h = super.getHeight();
        return h > 0 ? h : textHeight();
    }

}
