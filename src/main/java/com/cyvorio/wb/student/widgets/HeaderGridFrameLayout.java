/*
 * Frame layout that measures its width as its owning grid view's measured width minus that grid's
 * left and right padding. It keeps the offered width mode and height spec.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.widget.FrameLayout;

class HeaderGridFrameLayout extends FrameLayout {
	final HeaderGridView owner;

	public HeaderGridFrameLayout(HeaderGridView gridView, Context context) {
		super(context);
		this.owner = gridView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(owner.getMeasuredWidth()
				- owner.getPaddingLeft() - owner.getPaddingRight(),
				MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
	}
}
