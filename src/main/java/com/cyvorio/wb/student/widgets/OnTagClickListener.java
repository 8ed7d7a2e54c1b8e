/*
 * Callback that receives a clicked view and its integer index.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

public interface OnTagClickListener {
	public void onTagClick(View view, int index);
}
