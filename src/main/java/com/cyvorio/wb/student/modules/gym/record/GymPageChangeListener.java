/*
 * Keeps the tabs in step with the pager. Each selected page position is passed unchanged to the
 * ranking fragment's selectTab.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.support.v4.view.ViewPager;

/**
 * A swiped ranking page selects its tab.
 */
class GymPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final GymRankingFragment fragment;

    GymPageChangeListener(GymRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
