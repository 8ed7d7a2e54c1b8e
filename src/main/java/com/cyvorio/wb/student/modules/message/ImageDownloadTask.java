/*
 * Starts the big-image download into the fragment's local path, with the manager, URL, params and
 * callback all supplied by the caller.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class ImageDownloadTask implements Runnable{
	final ShowBigImageFragment fragment;
	final HttpFileManager manager;
	final String url;
	final Map params;
	final CloudOperationCallback callback;
	ImageDownloadTask(ShowBigImageFragment fragment, HttpFileManager manager, String url, Map params, CloudOperationCallback callback){
		this.fragment = fragment;
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		manager.downloadFile(url, fragment.localPath, params, callback);
	
	}

}
