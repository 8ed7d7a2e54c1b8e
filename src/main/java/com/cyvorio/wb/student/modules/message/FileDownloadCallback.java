/*
 * Receives the SDK's download events for one FileDownloadTask. It hands each event to TaskRunner
 * as a separate task object, together with the error text or progress value, so the handling stays
 * out of the SDK callback.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.cloud.CloudOperationCallback;
import com.solsabex.framework.utils.TaskRunner;

class FileDownloadCallback implements CloudOperationCallback{
	final FileDownloadTask task;
	FileDownloadCallback(FileDownloadTask task){
		this.task = task;
	}

	@Override
	public void onError(String msg) {
		TaskRunner.post(new FileDownloadFailTask(this, msg));
	}

	@Override
	public void onProgress(int progress) {
		TaskRunner.post(new FileDownloadProgressTask(this, progress));
	}

	@Override
	public void onSuccess(String str) {
		TaskRunner.post(new FileDownloadSuccessTask(this));
	}

}
