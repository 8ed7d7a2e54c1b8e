/*
 * Copies one video download progress value into the activity's progress bar.
 */
package com.cyvorio.wb.student.modules.message;

class VideoProgressTask implements Runnable{
	final VideoDownloadCallback callback;
	final int progress;
	VideoProgressTask(VideoDownloadCallback callback, int progress){
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.activity.progressBar.setProgress(progress);
	
	}

}
