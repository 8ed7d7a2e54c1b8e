package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;

/**
 * Set on each multi-question page: swiping to another sub-question moves the homework to that
 * sub-question of the current page, so the next button and the answer sheet jumps follow it.
 */
class QuestionPageListener implements ViewPager.OnPageChangeListener {
    final DoHomeworkFragment fragment;

    QuestionPageListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.goToPage(this.fragment.viewPager.getCurrentItem(), position);
    }
}
