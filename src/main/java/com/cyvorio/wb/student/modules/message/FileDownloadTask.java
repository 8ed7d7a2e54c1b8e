/*
 * Starts a file download for a chat file message. It builds an HttpFileManager against the SDK's
 * storage URL and fetches the body's remote URL into its local path, passing the params map
 * through unchanged. Results come back through a FileDownloadCallback, which reaches the fragment
 * through this task's fields.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class FileDownloadTask implements Runnable{
	final ShowNormalFileFragment fragment;
	final FileMessageBody body;
	final Map params;
	FileDownloadTask(ShowNormalFileFragment fragment, FileMessageBody body, Map params){
		this.fragment = fragment;
		this.body = body;
		this.params = params;
	}

	@Override
	public void run() {
		HttpFileManager httpFileMgr = new HttpFileManager(fragment.getActivity(),
				EMChatConfig.getInstance().getStorageUrl());
		httpFileMgr
				.downloadFile(body.getRemoteUrl(), body.getLocalUrl(),
						params, new FileDownloadCallback(this));

		
	}

}
