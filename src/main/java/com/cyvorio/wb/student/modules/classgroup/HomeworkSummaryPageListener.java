/*
 * Forwards each newly selected summary page to HomeworkSummaryFragment's static selectTabFrom,
 * with the fragment stored at construction.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.support.v4.view.ViewPager;

/**
 * Keeps the summary's tab selection in step with the page the pager shows.
 */
class HomeworkSummaryPageListener implements ViewPager.OnPageChangeListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryPageListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based position is passed unchanged, so tab order must follow page order.
        HomeworkSummaryFragment.selectTabFrom(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
