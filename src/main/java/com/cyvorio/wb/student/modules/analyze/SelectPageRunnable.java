package com.cyvorio.wb.student.modules.analyze;

/**
 * Reapplies lastQuestionIndex and subIndex as they stand when run, not when created.
 */
class SelectPageRunnable implements Runnable {
  final AnalyzeHomeworkFragment fragment;

  SelectPageRunnable(AnalyzeHomeworkFragment paramAnalyzeHomeworkFragment) {
    this.fragment = paramAnalyzeHomeworkFragment;
  }

  @Override
  public void run() {
    AnalyzeHomeworkFragment.selectPage(this.fragment, this.fragment.lastQuestionIndex, this.fragment.subIndex);
  }
}
