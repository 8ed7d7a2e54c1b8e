/*
 * Keeps the dot indicator in step with the banner pager by taking each selected position modulo
 * the dot count: with two photos the pager cycles four views, and position 5 gives dot 1, the
 * photo that view shows.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeworkFragment fragment;

    BannerPageChangeListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelsOffset) {

    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.indicatorLayout != null)
            fragment.updateIndicator(fragment.indicatorLayout.getChildCount(), position % fragment.indicatorLayout.getChildCount());
    }
}
