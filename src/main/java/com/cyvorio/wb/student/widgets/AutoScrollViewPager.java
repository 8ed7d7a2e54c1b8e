package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every interval milliseconds while auto scroll is on.
 * Auto scrolls run autoScrollFactor times slower than swipes.
 */
public class AutoScrollViewPager extends ViewPager {

    long interval = 1500;
    double autoScrollFactor = 2.0;
    double swipeScrollFactor = 1.0;
    ScaledScroller scroller;

    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * Puts a ScaledScroller in place of the pager's own scroller, so scroll durations can be
     * stretched.
     */
    private void setScroller() {
        scroller = new ScaledScroller(getContext(), new DecelerateInterpolator());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        sendScrollMessage((long) (interval + scroller.getDuration() / swipeScrollFactor * autoScrollFactor));
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }

    /**
     * Moves one page on, back to the first page after the last.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        setCurrentItem(next >= count ? 0 : next, next < count);
    }
}
