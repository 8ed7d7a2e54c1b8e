package com.cyvorio.wb.student.modules.classgroup.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.Viewport;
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
            // The chart does not report canScrollHorizontally, so its viewport tells whether it can
            // still move the way of the drag.
            Viewport current = ((LineChartView) v).getCurrentViewport();
            Viewport maximum = ((LineChartView) v).getMaximumViewport();
            return dx > 0 ? current.left > maximum.left : current.right < maximum.right;
        }
        // Views other than the chart keep ViewPager's own recursive check.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
