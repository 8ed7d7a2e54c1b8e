/*
 * Passes a click to the multi-text view's tag listener with the clicked view's tag as the index.
 * The tag must be a non-null Integer.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class MultiTextClickListener implements View.OnClickListener {
	final MultiTextView owner;

	MultiTextClickListener(MultiTextView textView) {
		this.owner = textView;
	}

	@Override
	public void onClick(View v) {
		if (owner.textClickListener != null) {
			owner.textClickListener.onTagClick(v, (Integer) v.getTag());
		}
	}
}
