/*
 * Animates a pull offset on a BoundaryBounceViewPager. An ObjectAnimator drives pullOffset through
 * setPullOffset, which asks the pager to redraw its pull effect. resetPull brings the offset back
 * to zero, and isOverBoundary tells whether the pull points past the first or the last page.
 */
package com.cyvorio.wb.student.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;

class PullBounceController
{
  private Animator animator;
  float pullOffset;
  final BoundaryBounceViewPager pager;
  
  PullBounceController(BoundaryBounceViewPager pager)
  {
    this.pager = pager;
  }
  
  final void animatePullTo(float target)
  {
    // The animation only runs above Honeycomb; below that, the offset stays where it is.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
    {
      this.animator = ObjectAnimator.ofFloat(this, "pullOffset", new float[] { this.pullOffset, target });
      this.animator.setInterpolator(new DecelerateInterpolator());
      float distance = Math.abs(target - this.pullOffset);
      // The duration grows with distance, e.g. going from 40 to 0 with a factor of 5 takes 200 ms.
      this.animator.setDuration((long)(distance * pager.pullDurationFactor));
      this.animator.start();
    }
  }
  
  final boolean isOverBoundary()
  {
    // A negative pull on the first page or a positive pull on the last page counts as over the
    // boundary.
    return ((this.pager.currentPosition == 0) && (this.pullOffset < 0.0F))
        || ((this.pager.getAdapter().getCount() - 1 == this.pager.currentPosition) && (this.pullOffset > 0.0F));
  }
  
  final void resetPull()
  {
    // A running animation is not restarted directly; the listener added here starts the return to
    // zero after the cancel ends it.
    if ((this.animator != null) && (this.animator.isRunning()))
    {
      this.animator.addListener(new PullBounceAnimatorListener(this));
      this.animator.cancel();
    }
    else
    {
      animatePullTo(0.0F);
    }
  }
  
  /**
   * The name matches the "pullOffset" property, so ObjectAnimator calls this on every frame.
   */
  public void setPullOffset(float f)
  {
    this.pullOffset = f;
    this.pager.updatePullEffect(this.pager.lastScrolledPosition);
  }
}
