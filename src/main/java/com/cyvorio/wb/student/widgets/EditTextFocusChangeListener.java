/*
 * Copies the cleanable edit text's focus onto its focus view's selected state, so selected-state
 * styling follows input focus.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class EditTextFocusChangeListener implements View.OnFocusChangeListener {
	final CleanableEditText editText;

	EditTextFocusChangeListener(CleanableEditText cleanableEditText) {
		super();
		this.editText = cleanableEditText;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		editText.focusView.setSelected(focused);
	}
}
