/*
 * Lets the pager be pulled past its first and last page. While a drag points beyond an end,
 * onTouchEvent puts the finger's movement into a PullBounceController's pullOffset and keeps the
 * event from the ViewPager. updatePullEffect shifts that page by a share of the offset. The
 * boundary tests read currentPosition and currentPositionOffset, so these must follow where the
 * pager rests.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that can be pulled past its first and last page: the page follows the finger a
 * little and springs back when it is let go.
 */
public class BoundaryBounceViewPager extends ViewPager {

    /**
     * Holds the caller's listener, because the override below keeps it from replacing the internal
     * one.
     */
    OnPageChangeListener onPageChangeListener;
    int currentPosition;
    float currentPositionOffset;
    int lastScrolledPosition;
    /**
     * Milliseconds of spring-back per pixel of pull.
     */
    float pullDurationFactor = 1.0f;

    private final PullBounceController controller = new PullBounceController(this);
    /**
     * How far the page moves, as a share of the finger's pull.
     */
    private final float pullTranslationFactor = 0.3f;
    private float lastX;
    private boolean pulling;

    public BoundaryBounceViewPager(Context context) {
        super(context);
        // Calls super so that the override below doesn't store the internal listener as the
        // caller's.
        super.setOnPageChangeListener(new BoundaryPageChangeListener(this));
    }

    public BoundaryBounceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new BoundaryPageChangeListener(this));
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Moves the page at position by the current pull.
     */
    void updatePullEffect(int position) {
        View page = findPage(position);
        if (page != null) {
            page.setTranslationX(-controller.pullOffset * pullTranslationFactor);
        }
    }

    private View findPage(int position) {
        // Pages sit side by side, one width plus margin apart: width 1080 and margin 20 put
        // position 2 at left 2200. Returns null if no child sits there.
        int left = position * (getWidth() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() == left) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, toward later pages.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                // With pullOffset 0, a 12px move to the right gives dx -12, so the first page is
                // pulled; updatePullEffect then moves it 3.6px right.
                boolean atStart = currentPosition == 0 && currentPositionOffset == 0 && controller.pullOffset + dx < 0;
                boolean atEnd = getAdapter() != null && currentPosition == getAdapter().getCount() - 1
                        && controller.pullOffset + dx > 0;
                if (atStart || atEnd) {
                    pulling = true;
                    controller.setPullOffset(controller.pullOffset + dx);
                    // Consumed so that the ViewPager doesn't scroll during the pull.
                    return true;
                } else if (pulling) {
                    // The pull turned back inside the range, so the offset is cleared and the
                    // ViewPager takes over.
                    pulling = false;
                    controller.setPullOffset(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling || controller.isOverBoundary()) {
                    pulling = false;
                    controller.resetPull();
                }
                break;
        }
        // Still passed on so the ViewPager can finish its own drag.
        return super.onTouchEvent(ev);
    }
}
