package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

class AnalyzePageChangeListener implements ViewPager.OnPageChangeListener {
  final AnalyzeHomeworkFragment fragment;

  AnalyzePageChangeListener(AnalyzeHomeworkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * Pages at or before currentPage keep the current subIndex and get onPrepared. Later pages
   * start at sub index 0. An empty adapter skips the update.
   */
  @Override
  public void onPageSelected(int position) {
    int with = this.fragment.currentPage;
    if (position <= this.fragment.currentPage) {
      if ((this.fragment.pagerAdapter == null) || (this.fragment.pagerAdapter.getCount() <= 0))
        return;

      ((BaseQuestionFragment)this.fragment.pagerAdapter.getItem(position)).onPrepared();
      AnalyzeHomeworkFragment.selectPage(this.fragment, position, this.fragment.currentSubIndex);
    }
    else {
      AnalyzeHomeworkFragment.selectPage(this.fragment, position, 0);
    }
  }
}
