/*
 * ListView whose onMeasure replaces the height limit from its parent with a very large AT_MOST
 * bound, so the list takes the full height of its items; the width spec is passed on unchanged.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AccuracListView extends ListView {
	public AccuracListView(Context context) {
		super(context);
	}

	public AccuracListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccuracListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the full content height so all items are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
		MeasureSpec.AT_MOST);
		// The size is Integer.MAX_VALUE shifted right by two because a MeasureSpec keeps its mode
		// in the top two bits; 1073741823 is the largest size that fits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
