package com.cyvorio.wb.student.modules.analyze;

/**
 * Reapplies currentPage and currentSubIndex as they stand when run, not when created.
 */
class SelectPageRunnable implements Runnable {
  final AnalyzeHomeworkFragment fragment;

  SelectPageRunnable(AnalyzeHomeworkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    AnalyzeHomeworkFragment.selectPage(this.fragment, this.fragment.currentPage, this.fragment.currentSubIndex);
  }
}
