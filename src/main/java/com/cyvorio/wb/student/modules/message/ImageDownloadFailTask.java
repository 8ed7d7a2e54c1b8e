/*
 * On a failed image download, closes the progress dialog and shows the placeholder image.
 */
package com.cyvorio.wb.student.modules.message;

class ImageDownloadFailTask implements Runnable{
	final ImageDownloadCallback callback;
	ImageDownloadFailTask(ImageDownloadCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.progressDialog.dismiss();
		callback.fragment.imageView.setImageResource(callback.fragment.placeholderRes);
	}

}
