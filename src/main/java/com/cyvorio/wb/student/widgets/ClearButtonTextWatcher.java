/*
 * Shows the cleanable edit text's clear button only while its input holds text. Every text
 * callback is also relayed to the optional extra watcher stored on that edit text.
 */
package com.cyvorio.wb.student.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher {
	final CleanableEditText editText;

	ClearButtonTextWatcher(CleanableEditText cleanableEditText) {
		super();
		this.editText = cleanableEditText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editText.textWatcher != null) {
			editText.textWatcher.afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (editText.textWatcher != null) {
			editText.textWatcher.beforeTextChanged(s, start, count,
					after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the input view's current text, not the callback's text, so the button follows the
		// view. The button is updated before the extra watcher runs.
		if (!TextUtils.isEmpty(editText.inputView.getText()
				.toString())) {
			editText.clearButton.setVisibility(View.VISIBLE);
		} else {
			editText.clearButton.setVisibility(View.GONE);
		}
		if (editText.textWatcher != null) {
			editText.textWatcher.onTextChanged(s, start, before, count);
		}
	}
}
