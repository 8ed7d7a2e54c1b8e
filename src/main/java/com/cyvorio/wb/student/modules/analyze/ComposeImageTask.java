/*
 * Builds a thumbnail for one of an exercise's answer images on a background thread. decodeImage
 * loads the answer image at the requested size and copies it onto a new bitmap. If the exercise's
 * sections list has an entry at the same position, it draws that correct-answer image on top, at
 * the top-left corner. showImage runs on the UI thread after doInBackground and sets the composed
 * bitmap, or a default image, on the target view.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.base.util.ImageLoader;

class ComposeImageTask extends AsyncTask {
    @Override
    protected Object doInBackground(Object[] objects) {
        // All inputs come from the constructor fields, not from the execute arguments.
        return decodeImage(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showImage((Bitmap) o);
    }

    final AnalyzeQuestionFragment fragment;
    final ExerciseInfo imageItem;
    final String imageUrl;
    final int size;
    final ImageView imageView;
    final int position;

    ComposeImageTask(AnalyzeQuestionFragment fragment, ExerciseInfo imageItem, int position,
                     String imageUrl, int size, ImageView imageView) {
        this.fragment = fragment;
        this.imageItem = imageItem;
        this.position = position;
        this.imageUrl = imageUrl;
        this.size = size;
        this.imageView = imageView;
    }

    protected Bitmap decodeImage(Object[] objects) {
        // Stays empty when sections is null or has no entry at position, and then no overlay is
        // drawn.
        String correctImageUrl = "";
        if (imageItem.sections != null && imageItem.sections.size() > position) {
            correctImageUrl = (String) imageItem.sections.get(position);
        }
        // Example: a size of 200 asks the loader for a 200x200 target.
        Bitmap bitmap = ImageLoader.getInstance().loadImage(imageUrl, new
                com.nostra13.universalimageloader.core.assist.ImageSize(size, size));
        Bitmap result = null;
        if (bitmap != null) {
            // A copy with the source's size and config serves as the drawing surface, so the
            // overlay is drawn onto the copy and not onto the loaded bitmap.
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight
                    (), bitmap.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, new Matrix(), null);
            if (!TextUtils.isEmpty(correctImageUrl)) {
                Bitmap correctBitmap = ImageLoader.getInstance()
                        .loadImage(correctImageUrl, null);
                if (correctBitmap != null) {
                    // Any size mismatch, larger or smaller, rescales the overlay to the base
                    // image's width and height. For example, a 400x300 overlay over a 200x150 base
                    // is scaled to 200x150 so the two line up.
                    if (correctBitmap.getWidth() != bitmap.getWidth() ||
                            correctBitmap.getHeight() != bitmap
                                    .getHeight()) {
                        correctBitmap = BitmapScaler.scaleBitmap
                                (correctBitmap, bitmap
                                                .getWidth(),
                                        bitmap.getHeight(),
                                        null, false);
                    }
                    canvas.drawBitmap(correctBitmap, 0, 0, null);
                }
            }
        }
        // Null when the base image fails to load; a failed overlay load still yields the plain
        // copy.
        return result;
    }

    protected void showImage(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            imageView.setImageDrawable(new BitmapDrawable(bitmap));
        } else {
            // Shown when the base image could not be loaded.
            imageView.setImageResource(R.drawable.default_image);
        }
    }
}
