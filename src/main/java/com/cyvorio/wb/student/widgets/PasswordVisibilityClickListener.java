/*
 * Switches the input between plain and masked text, using the toggle's selected state as the flag.
 * Afterwards the cursor is placed at the end of the text.
 */
package com.cyvorio.wb.student.widgets;

import android.text.InputType;
import android.text.Selection;
import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {
	final CleanableEditText editText;

	PasswordVisibilityClickListener(CleanableEditText cleanableEditText) {
		this.editText = cleanableEditText;
	}

	@Override
	public void onClick(View view) {
		editText.passwordToggle.setSelected(!editText.passwordToggle.isSelected());
		// Selected means shown, so plain TYPE_CLASS_TEXT is used. Unselected adds the password
		// variation, which masks the characters.
		if (editText.passwordToggle.isSelected()) {
			editText.inputView.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			editText.inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		if (editText.inputView.getText() != null) {
			Selection.setSelection(editText.inputView.getText(), editText.inputView.getText()
					.length());
		}
	}
}
