/*
 * Listener for the kick-out dialog that only dismisses the dialog, whichever item index is
 * selected.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ExitDialogListener implements DialogIndexListener {
	final MainActivity activity;
	
	ExitDialogListener(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onDialogItemSelected(Dialog dialog, int which) {
		dialog.dismiss();
	}
}
