/*
 * Receives video download events for ShowVideoActivity.
 */
package com.cyvorio.wb.student.modules.message;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

class VideoDownloadCallback implements CloudOperationCallback{
	final ShowVideoActivity activity;

	VideoDownloadCallback(ShowVideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		Log.e("###", "offline file transfer error:" + error);
		// On error, only the partial file is deleted; unlike progress and success, nothing is
		// posted to the UI thread.
		File file = new File(activity.videoPath);
		if (file.exists()) {
			file.delete();
		}
	
	}

	@Override
	public void onProgress(int progress) {
		Log.d("ease", "video progress:" + progress);
		// Progress and success are passed to runOnUiThread because they change views.
		activity.runOnUiThread(new VideoProgressTask(this, progress));
	
	}

	@Override
	public void onSuccess(String str) {
		activity.runOnUiThread(new VideoDownloadSuccessTask(this));
	
	}

}
