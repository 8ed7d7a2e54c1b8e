/*
 * Dialog button handler that finishes the recorder activity, whichever button index it is given.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.DialogInterface;

class ExitActivityListener implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;
	ExitActivityListener(RecorderVideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
