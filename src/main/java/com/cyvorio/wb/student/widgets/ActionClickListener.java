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
		// Only the back button is handled; clicks from other views are ignored.
		switch (view.getId()) {
		case R.id.titlebar_back_btn:
			if (this.owner.moreClickListener != null) {
				owner.moreClickListener.setView(view);
			} else {
				owner.getHost().finish();
			}
			break;
		default:
			return;
		}
	}
}
