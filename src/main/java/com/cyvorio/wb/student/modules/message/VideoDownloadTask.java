/*
 * Starts the video download into the activity's videoPath, using the manager, URL, params and
 * callback the caller supplies.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class VideoDownloadTask implements Runnable{
	final ShowVideoActivity activity;
	final HttpFileManager manager;
	final String url;
	final Map params;
	final CloudOperationCallback callback;
	VideoDownloadTask(ShowVideoActivity activity, HttpFileManager manager, String url, Map params, CloudOperationCallback callback){
		this.activity = activity;
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.downloadFile(url, activity.videoPath, params, callback);
	
	}

}
