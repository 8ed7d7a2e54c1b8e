/*
 * Switches the frameset layout between a 260 dp top panel and one that fills all but 50 dp of the
 * layout's height. It swaps the toggle icon to match.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

class FramesetToggleClickListener implements View.OnClickListener {
	final FramesetLayout layout;

	FramesetToggleClickListener(FramesetLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		int topHeight;
		layout.firstLayout = false;

		// expanded is read before it is flipped, so an expanded layout goes back to 260 dp.
		if (layout.expanded) {
			topHeight = UIUtils.dipToPx(260.0F);
			layout.toggleIcon.setImageResource(R.drawable.frameset);
		} else {
			topHeight = layout.getHeight() - UIUtils.dipToPx(50.0F);
			layout.toggleIcon.setImageResource(R.drawable.frameset_expand);
		}

		layout.expanded = !layout.expanded;
		layout.topView.getLayoutParams().height = topHeight;
		// The same height becomes the content's top padding, so the content starts below the top
		// panel.
		layout.contentView.setPadding(0, topHeight, 0, 0);
		layout.requestLayout();
	}
}
