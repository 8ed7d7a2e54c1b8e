/*
 * On the first item (index 0), dismisses the dialog and exits the homework page. Any other index
 * leaves the dialog open and does nothing.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ExitConfirmListener implements DialogIndexListener {
	final DoHomeworkFragment fragment;
	
	ExitConfirmListener(DoHomeworkFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDialogItemSelected(Dialog dialog, int index) {
		if (index == 0) {
			dialog.dismiss();
			fragment.exitPage();
		}
	}
}
