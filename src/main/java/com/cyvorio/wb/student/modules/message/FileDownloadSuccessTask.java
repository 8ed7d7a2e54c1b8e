/*
 * Handles a finished file download. It opens the file with the SDK helper, redraws the fragment,
 * then broadcasts the message list refresh action so the list picks up the downloaded state.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Intent;

import com.easemob.util.FileUtils;
import com.solsabex.framework.utils.BroadcastUtils;

class FileDownloadSuccessTask implements Runnable{
	final FileDownloadCallback callback;
	FileDownloadSuccessTask(FileDownloadCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		FileUtils.openFile(callback.task.fragment.file, callback.task.fragment.getActivity());
		callback.task.fragment.refreshView();
		Intent intent = new Intent("com.cyvorio.wb.student.message_refreshlist");
		BroadcastUtils.send(intent);
	
	}

}
