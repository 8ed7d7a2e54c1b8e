package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

class AnalyzePageChangeListener implements ViewPager.OnPageChangeListener {
  final AnalyzeHomeworkFragment fragment;

  AnalyzePageChangeListener(AnalyzeHomeworkFragment paramAnalyzeHomeworkFragment) {
    this.fragment = paramAnalyzeHomeworkFragment;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt) {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
  }

  /**
   * Pages at or before currentPage keep the current subIndex and get onPrepared. Later pages
   * start at sub index 0. An empty adapter skips the update.
   */
  @Override
  public void onPageSelected(int paramInt) {
    int with = this.fragment.currentPage;
    if (paramInt <= this.fragment.currentPage) {
      if ((this.fragment.pagerAdapter == null) || (this.fragment.pagerAdapter.getCount() <= 0))
        return;

      ((BaseQuestionFragment)this.fragment.pagerAdapter.getItem(paramInt)).onPrepared();
      AnalyzeHomeworkFragment.selectPage(this.fragment, paramInt, this.fragment.currentSubIndex);
    }
    else {
      AnalyzeHomeworkFragment.selectPage(this.fragment, paramInt, 0);
    }
  }
}
