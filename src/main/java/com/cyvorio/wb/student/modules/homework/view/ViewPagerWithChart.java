/*
 * Makes a ViewPager whose horizontal swipes can be decided by a line chart on its page, instead of
 * always following the default child-scroll check.
 */
package com.cyvorio.wb.student.modules.homework.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.view.LineChartView;

public class ViewPagerWithChart extends ViewPager {
	public ViewPagerWithChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof LineChartView ) {
			// For a chart, the result is the negation of whether the chart can scroll in direction
			// dx.
			return !ViewCompat.canScrollHorizontally(v, dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
