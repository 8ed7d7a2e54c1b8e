/*
 * Advances a BoundaryScrollView's scroller by one frame, scrolls the view to the scroller's
 * current y, and reposts itself until the scroller finishes.
 */
package com.cyvorio.wb.student.widgets;

class ScrollSettleRunnable
  implements Runnable
{
  final BoundaryScrollView scrollView;
  
  ScrollSettleRunnable(BoundaryScrollView scrollView)
  {
    this.scrollView = scrollView;
  }
  
  @Override
  public void run()
  {
    this.scrollView.scroller.computeScrollOffset();
    this.scrollView.scrollTo(0, this.scrollView.scroller.getCurrY());
    if (!this.scrollView.scroller.isFinished()) {
      this.scrollView.post(this);
    }
  }
}
