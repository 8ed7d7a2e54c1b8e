/*
 * Clears the cleanable edit text by setting its input view's text to an empty string.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final CleanableEditText editText;

	ClearTextClickListener(CleanableEditText cleanableEditText) {
		this.editText = cleanableEditText;
	}

	@Override
	public void onClick(View view) {
		editText.inputView.setText("");
	}
}
