/*
 * A plain record pairing a view with its item id and position.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class ScrapViewInfo
{
  public long itemId;
	public int position;
	public  View view;
}
