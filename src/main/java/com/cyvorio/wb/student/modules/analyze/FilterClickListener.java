package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

/**
 * Opens the homework fragment's filter popup.
 */
class FilterClickListener implements View.OnClickListener {
  final AnalyzeHomeworkFragment fragment;

  FilterClickListener(AnalyzeHomeworkFragment paramAnalyzeHomeworkFragment) {
    this.fragment = paramAnalyzeHomeworkFragment;
  }

  @Override
  public void onClick(View paramView) {
    this.fragment.showFilterPopup();
  }
}
