/*
 * Used by PullBounceController.resetPull. Cancelling an animator delivers onAnimationEnd, which
 * starts a fresh animation back to zero from the offset already reached. The other callbacks do
 * nothing.
 */
package com.cyvorio.wb.student.widgets;

import android.animation.Animator;

class PullBounceAnimatorListener
  implements Animator.AnimatorListener
{
  final PullBounceController controller;
  
  PullBounceAnimatorListener(PullBounceController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public void onAnimationCancel(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.controller.animatePullTo(0.0F);
  }
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator) {}
}
