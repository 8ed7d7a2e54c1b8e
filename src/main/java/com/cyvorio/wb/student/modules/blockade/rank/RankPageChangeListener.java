/*
 * Ties the ranking ViewPager to RankFragment: each newly selected page's zero-based index goes to
 * selectTab unchanged, so tab order must follow page order.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.support.v4.view.ViewPager;

/**
 * Swiping the ranking pager highlights the tab of the page shown.
 */
class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankFragment fragment;

    RankPageChangeListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
