/*
 * Finishes a big-image download by decoding the saved file and showing it in the fragment.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Intent;
import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;

class ImageDecodeTask implements Runnable{
	final ImageDownloadCallback callback;
	ImageDecodeTask(ImageDownloadCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		// Uses the screen size as decode bounds, so the bitmap is scaled to the display rather
		// than loaded at full size.
		DisplayMetrics metrics = new DisplayMetrics();
		callback.fragment.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		callback.fragment.bitmap = ImageUtils.decodeScaleImage(callback.fragment.localPath,
				screenWidth, screenHeight);
		// A null bitmap means decoding failed, so the placeholder image is shown in its place.
		if (callback.fragment.bitmap == null) {
			callback.fragment.imageView.setImageResource(callback.fragment.placeholderRes);
		} else {
			callback.fragment.imageView.setImageBitmap(callback.fragment.bitmap);
			// Caches the bitmap under its local path and broadcasts the list refresh action so
			// other views can reuse the decoded image.
			BitmapCache.getInstance().put(callback.fragment.localPath, callback.fragment.bitmap);
			Intent intent = new Intent("com.cyvorio.wb.student.message_refreshlist");
			BroadcastUtils.send(intent);
		}
		// The dialog may be absent, so it is checked before dismissing.
		if(callback.fragment.progressDialog != null)
		    callback.fragment.progressDialog.dismiss();
	
	}

}
