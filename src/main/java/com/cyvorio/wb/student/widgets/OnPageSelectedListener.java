/*
 * Callback that receives a page index, such as one rounded from a scroll position.
 */
package com.cyvorio.wb.student.widgets;

public interface OnPageSelectedListener {
	public void onPageSelected(int page);
}
