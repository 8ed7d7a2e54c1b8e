/*
 * Decodes a local photo, scaled to the given width and height, in the background and shows it in a
 * PhotoView, caching it in BitmapCache under its path. While a rotated photo is decoding, a
 * progress bar stands in for the view. A failed decode shows the default image instead.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.cyvorio.wb.student.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoLoadTask extends AsyncTask {

	private Context context;
	private String path;
	private PhotoView photoView;
	private ProgressBar progressBar;
	private int width;

	public PhotoLoadTask(Context context, String path, PhotoView photoView,
			ProgressBar progressBar, int width, int height) {
		this.context = context;
		this.path = path;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width= width;
		this.height = height;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		int degree = ImageUtils.readPictureDegree(path);
		// A photo with a nonzero rotation degree shows the progress bar until showResult; an
		// unrotated photo keeps the view visible while it decodes.
		if(degree != 0){
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		}else{
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Field initializers run before the constructor body, so the height passed to the constructor
	 * replaces this 0.
	 */
	private int height = 0;

	protected Bitmap decodeImage(Void... voids) {
		return ImageUtils.decodeScaleImage(path, width, height);
	}

	protected void showResult(Bitmap bm) {
		super.onPostExecute(bm);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (bm != null) {
			BitmapCache.getInstance().put(path, bm);
		} else {
			// The fallback drawable is shown but not stored in the cache under the path.
			bm = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_image);
		}
		photoView.setImageBitmap(bm);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return decodeImage();
	}

	@Override
	protected void onPostExecute(Object o) {
		showResult((Bitmap) o);
	}

}
