package com.cyvorio.wb.student.modules.dowork;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final DoHomeworkFragment fragment;
	
	PopupDismissListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		// Restores full window opacity when the popup closes. The fragment must still be attached
		// to an activity.
		WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
		lp.alpha = 1f;
		fragment.getActivity().getWindow().setAttributes(lp);
	}
}
