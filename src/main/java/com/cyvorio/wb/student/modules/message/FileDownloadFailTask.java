/*
 * Handles a failed file download: removes the local file, tells the user why, and redraws the
 * fragment.
 */
package com.cyvorio.wb.student.modules.message;

import android.widget.Toast;

class FileDownloadFailTask implements Runnable{
	final FileDownloadCallback callback;
	final String error;
	FileDownloadFailTask(FileDownloadCallback callback, String error){
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		// Deletes only an existing regular file, so no partial download stays at the local path.
		if (callback.task.fragment.file != null && callback.task.fragment.file.exists()
				&& callback.task.fragment.file.isFile())
			callback.task.fragment.file.delete();
		Toast.makeText(callback.task.fragment.getActivity(), "下载文件失败: " + error,
				Toast.LENGTH_SHORT).show();
		// Redraws after the delete so the view matches the file's new state.
		callback.task.fragment.refreshView();
	
	}

}
