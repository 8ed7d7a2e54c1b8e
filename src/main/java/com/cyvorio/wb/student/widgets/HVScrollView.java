/*
 * Catches every touch on this view and handles it in onTouchEvent. A single finger becomes a
 * stroke on the ScratchView in paper coordinates. A second finger cancels that stroke and pans the
 * view by the movement of the two fingers' midpoint, kept within the child's bounds. drawing and
 * panning record which gesture is running.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scratch paper larger than the screen: one finger draws on the ScratchView, two fingers move the
 * paper in both directions.
 */
public class HVScrollView extends FrameLayout {

    private ScratchView scratchView;
    private boolean drawing;
    private boolean panning;
    private float lastX;
    private float lastY;

    public HVScrollView(Context context) {
        super(context);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view strokes are drawn on; it is added to the layout by the caller.
     */
    public void addChildView(ScratchView view) {
        this.scratchView = view;
    }

    /**
     * Shows the middle of a paper five times the given viewport size.
     */
    public void initPosition(int width, int height) {
        // A 1080x1920 viewport scrolls to (2160, 3840). On a paper five times as large, that
        // leaves two viewport widths and heights on each side.
        scrollTo(2 * width, 2 * height);
    }

    /**
     * The paper keeps its own size instead of being fitted into this view.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Unspecified specs let the child take whatever size it asks for, so it can be larger than
        // this view.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so children never get touches and all input goes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scratchView != null) {
                    // Adding the scroll turns view coordinates into paper coordinates: x 100 with
                    // scrollX 2160 is paper x 2260.
                    scratchView.startStroke(event.getX() + getScrollX(), event.getY() + getScrollY());
                    drawing = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (drawing) {
                    // A second finger ends drawing. The stroke begun by the first finger is
                    // cancelled before it is ended.
                    scratchView.cancelStroke();
                    scratchView.endStroke();
                    drawing = false;
                }
                panning = true;
                lastX = (event.getX(0) + event.getX(1)) / 2;
                lastY = (event.getY(0) + event.getY(1)) / 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (panning && event.getPointerCount() > 1) {
                    float x = (event.getX(0) + event.getX(1)) / 2;
                    float y = (event.getY(0) + event.getY(1)) / 2;
                    // Moving both fingers 30px to the right gives dx -30, so the view scrolls left
                    // and the paper follows the fingers. The int cast drops the fraction of each
                    // step.
                    scrollByClamped((int) (lastX - x), (int) (lastY - y));
                    lastX = x;
                    lastY = y;
                } else if (drawing) {
                    scratchView.continueStroke(event.getX() + getScrollX(), event.getY() + getScrollY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    scratchView.endStroke();
                }
                drawing = false;
                panning = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    scratchView.cancelStroke();
                    scratchView.endStroke();
                }
                drawing = false;
                panning = false;
                break;
        }
        return true;
    }

    /**
     * Keeps the viewport inside the paper.
     */
    private void scrollByClamped(int dx, int dy) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // A 5400px-wide paper in a 1080px view allows scrollX from 0 to 4320.
        int maxX = Math.max(0, child.getWidth() - getWidth());
        int maxY = Math.max(0, child.getHeight() - getHeight());
        int x = Math.min(maxX, Math.max(0, getScrollX() + dx));
        int y = Math.min(maxY, Math.max(0, getScrollY() + dy));
        scrollTo(x, y);
    }
}
