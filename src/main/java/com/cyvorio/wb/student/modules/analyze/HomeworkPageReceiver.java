package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvorio.wb.student.modules.common2.CounterState;

class HomeworkPageReceiver extends BroadcastReceiver {
  final AnalyzeHomeworkFragment fragment;

  HomeworkPageReceiver(AnalyzeHomeworkFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // page_index is 1-based, so 1 maps to pageItems[0]; it must be at least 1. The page is set
    // both on the pager and through selectPage.
    if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE".equals(intent.getAction())) {
      int pageIndex = intent.getIntExtra("page_index", 0);
      CounterState counterState = (CounterState)this.fragment.pageItems.get(pageIndex - 1);
      this.fragment.viewPager.setCurrentItem(counterState.getCount());
      AnalyzeHomeworkFragment.selectPage(this.fragment, counterState.getCount(), counterState.getTotal());
    }else if (intent.getAction().equals("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED")) {
      // The loading view is hidden only if it is still showing.
      if ((this.fragment.getLoadingView() != null) && (this.fragment.getLoadingView().getVisibility() == View.VISIBLE))
        this.fragment.getLoadingView().setVisibility(View.GONE);
    }
  }
}
