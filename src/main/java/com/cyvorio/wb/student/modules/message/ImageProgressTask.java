/*
 * Shows download progress in the dialog as the label followed by the percentage; for example,
 * progress 42 appears as label + "42%".
 */
package com.cyvorio.wb.student.modules.message;

class ImageProgressTask implements Runnable{
	final ImageDownloadCallback callback;
	final String text;
	final int progress;
	ImageProgressTask(ImageDownloadCallback callback, String text, int progress){
		this.callback = callback;
		this.text = text;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.fragment.progressDialog.setMessage(text + progress + "%");
	
	}

}
