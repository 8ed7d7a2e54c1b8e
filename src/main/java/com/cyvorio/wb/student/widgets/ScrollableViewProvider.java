/*
 * Supplies the view whose scroll state ScrollChecker inspects and flings.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

public abstract interface ScrollableViewProvider
{
  public abstract View provideScrollableView();
}
