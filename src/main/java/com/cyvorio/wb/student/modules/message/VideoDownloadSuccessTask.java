/*
 * After a video download, hides and resets the progress UI.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

class VideoDownloadSuccessTask implements Runnable{
	final VideoDownloadCallback callback;
	VideoDownloadSuccessTask(VideoDownloadCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.progressView.setVisibility(View.GONE);
		callback.activity.progressBar.setProgress(0);
		// Playback starts only if the activity is not finishing, so a closed screen does not start
		// playing.
		if (!callback.activity.isFinishing()) {
			callback.activity.playVideo(callback.activity.videoPath);
		}
	
	}

}
