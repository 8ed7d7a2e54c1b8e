package com.cyvorio.wb.student.widgets;

import android.view.View;

import com.cyvorio.wb.student.R;

class ActionClickListener implements View.OnClickListener {
	final CustomTitleBar owner;

	ActionClickListener(CustomTitleBar titleBar) {
		this.owner = titleBar;
	}

	@Override
	public void onClick(View view) {
		// Only the more_view id is handled; clicks from other views are ignored.
		switch (view.getId()) {
		case R.id.more_view:
			if (this.owner.moreClickListener != null) {
				owner.moreClickListener.onMoreClick(view);
			}
			break;
		default:
			return;
		}
	}
}
