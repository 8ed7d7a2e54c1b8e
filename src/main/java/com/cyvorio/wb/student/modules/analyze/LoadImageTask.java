/*
 * Loads one full-size image for a preview pager page off the UI thread and shows it in that page's
 * PhotoView. decodeImage fetches the adapter's URL at position and copies it onto a new bitmap.
 * When imageUrlsCorrect has a URL at the same position, it draws that correct-answer image on top.
 * onPostExecute hands the result to showImage, which falls back to a default photo.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.base.util.ImageLoader;

import uk.co.senab.photoview.PhotoView;

class LoadImageTask extends AsyncTask {
    final AnalyzeImagePagerAdapter adapter;
    final int position;
    final PhotoView photoView;

    LoadImageTask(AnalyzeImagePagerAdapter a, int p, PhotoView v) {
        this.adapter = a;
        this.position = p;
        this.photoView = v;
    }

    protected Bitmap decodeImage(Object[] objects) {
        // Unlike ComposeImageTask, this passes no target size to the loader.
        Bitmap bitmap = ImageLoader.getInstance().loadImage
                ((String) this.adapter.imageUrls.get(position), null);
        Bitmap result = null;
        if (bitmap != null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight
                    (), bitmap.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, new Matrix(), null);

            String correctImageUrl = "";
            // A null or shorter correct-answer list just means no overlay for this page.
            if (this.adapter.imageUrlsCorrect != null &&
                    this.adapter.imageUrlsCorrect.size() > position) {
                correctImageUrl = (String) this.adapter
                        .imageUrlsCorrect.get(position);
            }
            if (!TextUtils.isEmpty(correctImageUrl)) {
                Bitmap correctBitmap = ImageLoader.getInstance()
                        .loadImage(correctImageUrl, null);
                if (correctBitmap != null) {
                    // 判正确答案和本张图片的大小
                    if (correctBitmap.getHeight() < bitmap.getHeight() ||
                            correctBitmap.getWidth() < bitmap.getWidth()) {
                        correctBitmap = BitmapScaler.scaleBitmap
                                (correctBitmap, bitmap.getWidth(),
                                        bitmap.getHeight(),
                                        null, false);
                    }
                    // Guards against a null result from the scaler.
                    if (correctBitmap != null) {
                        canvas.drawBitmap(correctBitmap, new Matrix(), null);
                    }
                }
            }
        }
        // Null only when the base image failed to load.
        return result;
    }

    protected void showImage(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            photoView.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
            photoView.setImageResource(R.drawable.default_photo);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return decodeImage(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showImage((Bitmap) o);
    }
}
