/*
 * A callback that receives the new and old scroll coordinates of a view.
 */
package com.cyvorio.wb.student.widgets;

public abstract interface ScrollChangeListener
{
  public abstract void onScrollChanged(int x, int y, int oldX, int oldY);
}
