package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A scroll view whose content keeps a top padding above its first line: it starts scrolled past
 * that padding, the padding shows only while the content is pulled down, and on release the view
 * slides back to where the content begins.
 */
public class BoundaryScrollView extends ScrollView {

    View contentView;
    final Scroller scroller;

    public BoundaryScrollView(Context context) {
        this(context, null);
    }

    public BoundaryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (contentView != null) {
            post(new BoundaryScrollResetTask(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && contentView != null
                && getScrollY() < contentView.getPaddingTop()) {
            scroller.startScroll(0, getScrollY(), 0, contentView.getPaddingTop() - getScrollY());
            post(new ScrollSettleRunnable(this));
        }
        return handled;
    }
}
