/*
 * Ties the coin ViewPager to MyCoinFragment: each newly selected page's zero-based index goes to
 * selectTab unchanged, so tab order must match page order.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.support.v4.view.ViewPager;

/**
 * Swiping the coin pager highlights the tab of the page shown.
 */
class MyCoinPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCoinFragment fragment;

    MyCoinPageChangeListener(MyCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Scroll progress and scroll-state events are ignored.
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
