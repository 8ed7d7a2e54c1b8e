/*
 * Lets a swipe-to-refresh container give way to sideways gestures. It records X on each
 * touch-down, and once a move drifts horizontally past the touch slop it stops intercepting so the
 * child keeps the gesture.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 处理竖直与水平方向加载冲突
 */
public class LySwipeToRefreshLayout extends SwipeRefreshLayout{

    private int touchSlop;
    private float downX;

    public LySwipeToRefreshLayout(Context context) {
        this(context, null);
    }

    public LySwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels and is scaled for the device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();

                // Example: with slop 16, a down at X 100 and a move to 121 give dx 21, so the move
                // stays with the child.
                float dx  = Math.abs(curX - downX);
                if(dx > touchSlop){  //dx 如果大于 touchSlop 不拦截事件
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
