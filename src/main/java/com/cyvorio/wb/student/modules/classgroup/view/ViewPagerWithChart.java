package com.cyvorio.wb.student.modules.classgroup.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 封装了和LineChartView的父容器是ViewPager导致的横向滑动冲突
 */

public class ViewPagerWithChart extends ViewPager{
    public ViewPagerWithChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager asks this before it intercepts a horizontal drag. A true result leaves the drag to
     * the child under x,y.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof LineChartView) {
            return !ViewCompat.canScrollHorizontally(v, dx);
        }
        // Views other than the chart keep ViewPager's own recursive check.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
