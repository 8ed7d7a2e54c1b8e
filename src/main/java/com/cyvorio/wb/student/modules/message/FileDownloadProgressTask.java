/*
 * Copies one download progress value from the SDK into the fragment's progress dialog.
 */
package com.cyvorio.wb.student.modules.message;

class FileDownloadProgressTask implements Runnable{
	final FileDownloadCallback callback;
	final int progress;
	FileDownloadProgressTask(FileDownloadCallback callback, int progress){
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.task.fragment.progressDialog.setProgress(progress);
	
	}

}
