/*
 * Counts upload results sent as messages to the sheet fragment. A message with what 1 adds a
 * success and updates the progress dialog if one is shown. A message with what 0 adds a failure,
 * and other codes are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Handler;
import android.os.Message;

class AnswerSheetHandler extends Handler {
	final AnswerSheetFragment sheetFragment;
	
	AnswerSheetHandler(AnswerSheetFragment sheetFragment) {
		super();
		this.sheetFragment = sheetFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			sheetFragment.uploadedCount++;
			if (sheetFragment.uploadProgressDialog != null) {
				sheetFragment.uploadProgressDialog.updateProgress(sheetFragment.uploadedCount,
						sheetFragment.pendingUploadCount);
			}
			break;
		case 0:
			sheetFragment.failedCount++;
			break;
		}
	}
}
