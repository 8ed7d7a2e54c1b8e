/*
 * Both ViewPager touch paths depend on one flag, so setScrollable(false) stops swipes while
 * setCurrentItem still changes pages.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be turned off; pages then change only from code.
 */
public class ForbidSlideViewPager extends ViewPager {

    private boolean scrollable = true;

    public ForbidSlideViewPager(Context context) {
        super(context);
    }

    public ForbidSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while off lets children keep every touch, and the pager never starts a
        // drag.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While off, every touch is reported as unhandled.
        return scrollable && super.onTouchEvent(event);
    }
}
