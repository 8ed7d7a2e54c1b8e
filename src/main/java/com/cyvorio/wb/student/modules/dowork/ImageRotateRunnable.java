/*
 * Rotates the editor's current bitmap a quarter turn clockwise, replaces it and redraws the image
 * view; each run adds another 90 degrees.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class ImageRotateRunnable implements Runnable {

    final ImageProcessFragment fragment;

    ImageRotateRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.editMode = ImageProcessMode.ROTATE;
        Matrix matrix = new Matrix();
        matrix.postRotate(90F);
        // The new bitmap swaps width and height, so a 400 by 300 image becomes 300 by 400, with
        // filtering on.
        Bitmap bitmap = Bitmap.createBitmap(fragment.currentBitmap, 0, 0, fragment.currentBitmap.getWidth(), fragment.currentBitmap.getHeight(), matrix, true);
        fragment.currentBitmap = bitmap;
        fragment.imageView.setImageBitmap(fragment.currentBitmap);
        fragment.imageView.invalidate();
        fragment.imageView.clearAnimation();
    }
}
