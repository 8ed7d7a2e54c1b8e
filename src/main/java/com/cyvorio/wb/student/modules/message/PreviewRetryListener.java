/*
 * Retries the camera preview after the user confirms a dialog.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.DialogInterface;

import com.easemob.util.EMLog;

import java.io.IOException;

class PreviewRetryListener implements DialogInterface.OnClickListener{
	final RecorderVideoActivity activity;
	PreviewRetryListener(RecorderVideoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reopens the camera if it was released, so the calls below have a camera to use.
        if(activity.camera == null){
        	activity.openCamera();
        }
        //start preview
        try {
            // The surface must be attached before startPreview; an IOException is only logged, and
            // the dialog is already closed.
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
            activity.camera.startPreview();
            activity.setupPreview();
        } catch (IOException e) {
        	EMLog.e("video", "start preview fail " + e.getMessage());
        }
    }

}
