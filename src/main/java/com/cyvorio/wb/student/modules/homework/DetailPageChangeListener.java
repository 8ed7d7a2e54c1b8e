package com.cyvorio.wb.student.modules.homework;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ErrorQuestionDetailFragment fragment;

    DetailPageChangeListener(ErrorQuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Paging backwards lands on the last sub-question, forwards on the first
        if (position < this.fragment.currentPage) {
            BaseQuestionFragment questionFragment = (BaseQuestionFragment) this.fragment.adapter.getItem(position);
            // The last sub-question index is count minus one. For example, 3 sub-questions give
            // index 2.
            ErrorQuestionDetailFragment.goToPageFrom(this.fragment, position, questionFragment.getQuestionCount() - 1);
        } else {
            ErrorQuestionDetailFragment.goToPageFrom(this.fragment, position, 0);
        }
        // Set after the page change, so during that call currentIndex still holds the previous
        // position.
        this.fragment.currentIndex = position;
    }
}
