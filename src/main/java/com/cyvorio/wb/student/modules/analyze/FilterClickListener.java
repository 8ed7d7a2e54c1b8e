/*
 * Forwards every click to the analysis fragment so that it opens its filter popup.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
  final AnalyzeHomeworkFragment fragment;

  FilterClickListener(AnalyzeHomeworkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.showFilterPopup();
  }
}
