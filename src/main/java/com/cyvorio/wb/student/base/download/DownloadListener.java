/*
 * Receives the callbacks a FileDownloadTask reports: start, byte progress, success, or an error
 * with a negative code from -9 to -12 chosen by the task and its callback.
 */
package com.cyvorio.wb.student.base.download;

public interface DownloadListener {
	public void onStart();
	public void onProgress(long completeSize, long totalSize);
	public void onSuccess();
	public void onError(int errorCode);
}
