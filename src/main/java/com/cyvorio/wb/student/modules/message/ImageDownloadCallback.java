/*
 * Receives download events for ShowBigImageFragment and posts the matching UI task through
 * TaskRunner.
 */
package com.cyvorio.wb.student.modules.message;

import android.util.Log;

import com.easemob.cloud.CloudOperationCallback;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;

import java.io.File;

class ImageDownloadCallback implements CloudOperationCallback{
	final ShowBigImageFragment fragment;

	ImageDownloadCallback(ShowBigImageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onError(String error) {
		Log.e("###", "offline file transfer error:" + error);
		// Deletes the partial file first, so a failed download leaves nothing at the local path
		// that could later be decoded.
		File file = new File(fragment.localPath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		TaskRunner.post(new ImageDownloadFailTask(this));
	}

	@Override
	public void onProgress(int progress) {
		Log.d("ease", "Progress: " + progress);
		// The label is resolved here; ImageProgressTask appends the number and a percent sign to
		// it.
		final String str2 = fragment.getResources().getString(
				R.string.Download_the_pictures_new);
		TaskRunner.post(new ImageProgressTask(this, str2, progress));
	}

	@Override
	public void onSuccess(String result) {
		TaskRunner.post(new ImageDecodeTask(this));
	}

}
