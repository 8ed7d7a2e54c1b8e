/*
 * Receives the result of an image load, scales the bitmap to fit a box sized from the activity's
 * screen, shows it in the given ImageView and then notifies the SimpleCallback.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.wb.student.base.util.BitmapScaler;

/***
 * 图片加载监听回调，用于缩放图片
 */
final class BitmapLoadCallback extends ImageLoadListener {

	final Activity activity;
	final ImageView imageView;
	final SimpleCallback callback;

	BitmapLoadCallback(Activity activity, ImageView imageView, SimpleCallback callback) {
		super();
		this.activity = activity;
		this.imageView = imageView;
		this.callback = callback;
	}

	@Override
	public void onLoadComplete(String url, Bitmap bitmap, Object tag) {
		if (bitmap != null) {
			// The box is 4/5 of the screen width by 4/7 of its height, e.g. 864x1097 on a
			// 1080x1920 screen. A null bitmap, or a null or recycled scaled result, sets nothing
			// and skips the callback.
			Bitmap scaledBitmap = BitmapScaler.scaleBitmap(bitmap, UIUtils.getScreenWidth(activity) * 4 / 5, 4 * UIUtils.getScreenHeight(activity) / 7, ImageView.ScaleType.CENTER_INSIDE, false);
			if ((scaledBitmap != null) && (!scaledBitmap.isRecycled())) {
				imageView.setImageBitmap(scaledBitmap);
				callback.onComplete();
			}
		}
	}
}
