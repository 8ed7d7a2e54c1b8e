/*
 * A ViewPager that lets DispatcherWebView pages report their own horizontal scroll, so a swipe
 * pages only once the web content is at its edge.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class DispatcherViewPager extends ViewPager {
    public DispatcherViewPager(Context context) {
        super(context);
    }

    public DispatcherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x,
                                int y) {
        // Like the base class, it passes -dx. A DispatcherWebView answers for itself only, and its
        // children are not walked.
        if (v instanceof DispatcherWebView) {
            return ((DispatcherWebView) v).canScrollHorizontalBy(-dx);
        } else {//这里判断如果是DispatcherWebView的子类就让它来决定是否滑动，不是就按原来的方式来判断。
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
