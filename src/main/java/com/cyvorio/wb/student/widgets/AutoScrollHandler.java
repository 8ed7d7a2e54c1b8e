/*
 * Drives auto-scrolling of an AutoScrollViewPager. Each message of type 0 scrolls the pager once
 * and requests the next message, so the cycle repeats. The pager is held weakly, so once it is
 * collected the messages stop being renewed.
 */
package com.cyvorio.wb.student.widgets;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler
{
  private final WeakReference pagerRef;
  
  public AutoScrollHandler(AutoScrollViewPager pager)
  {
    this.pagerRef = new WeakReference(pager);
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 0:
      {
        AutoScrollViewPager pager = (AutoScrollViewPager)this.pagerRef.get();
        if (pager != null)
        {
          // Scroll at the auto-scroll speed, then restore the speed used for swipes.
          pager.scroller.setScaleFactor(pager.autoScrollFactor);
          pager.scrollOnce();
          pager.scroller.setScaleFactor(pager.swipeScrollFactor);
          // The next message is requested with the interval plus the scroller's duration.
          pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
        }
        break;
      }
    default: 
      break;
    }
  }
}
