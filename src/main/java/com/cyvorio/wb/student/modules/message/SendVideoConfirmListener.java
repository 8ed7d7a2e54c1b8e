/*
 * Dialog handler that closes the dialog and then asks the recorder activity to send the video,
 * passing null.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.DialogInterface;

class SendVideoConfirmListener implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;
	SendVideoConfirmListener(RecorderVideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}

}
