/*
 * A callback for the start and the end of a pull gesture.
 */
package com.cyvorio.wb.student.widgets;

public abstract interface PullStateListener
{
  public abstract void onPullEnd();
  
  public abstract void onPullStart();
}
