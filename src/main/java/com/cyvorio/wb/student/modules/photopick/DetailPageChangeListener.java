/*
 * Forwards each newly selected page index of the detail pager to the fragment's
 * onPagerPageChanged. Scroll offsets and scroll state changes are ignored.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoPickDetailFragment fragment;

    DetailPageChangeListener(PhotoPickDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int nIndex) {
        // This fires when a new page becomes selected, not for each scroll step.
        fragment.onPagerPageChanged(nIndex);
    }
}
