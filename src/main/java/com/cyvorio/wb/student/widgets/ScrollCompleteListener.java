/*
 * A callback run once when a scroll completes.
 */
package com.cyvorio.wb.student.widgets;

public abstract interface ScrollCompleteListener
{
  public abstract void onComplete();
}
