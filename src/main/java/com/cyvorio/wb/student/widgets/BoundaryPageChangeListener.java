/*
 * Relays ViewPager page events to the BoundaryBounceViewPager's own listener when one is set. It
 * also records the scroll position and offset on the pager, which PullBounceController and
 * updatePullEffect read.
 */
package com.cyvorio.wb.student.widgets;

import android.support.v4.view.ViewPager;

class BoundaryPageChangeListener
  implements ViewPager.OnPageChangeListener
{
	final BoundaryBounceViewPager pager;
	
  BoundaryPageChangeListener(BoundaryBounceViewPager pager)
  {
    this.pager = pager;
  }
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
    if (this.pager.onPageChangeListener != null) {
      this.pager.onPageChangeListener.onPageScrollStateChanged(state);
    }
    // State 0 is ViewPager.SCROLL_STATE_IDLE, so the offset is cleared once scrolling stops.
    if (state == 0) {
      this.pager.currentPositionOffset = 0.0F;
    }
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (this.pager.onPageChangeListener != null) {
      this.pager.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    // lastScrolledPosition is the position that setPullOffset later redraws the pull effect for.
    this.pager.currentPosition = position;
    this.pager.currentPositionOffset = positionOffset;
    this.pager.lastScrolledPosition = position;
    this.pager.updatePullEffect(position);
  }
  
  @Override
  public void onPageSelected(int position)
  {
    if (this.pager.onPageChangeListener != null) {
      this.pager.onPageChangeListener.onPageSelected(position);
    }
  }
}
