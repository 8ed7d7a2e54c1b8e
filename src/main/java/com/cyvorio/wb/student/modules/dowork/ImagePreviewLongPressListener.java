/*
 * On a long press in the image preview, takes the visible part of the photo view as a bitmap and
 * opens the fragment's save dialog with it; returning true consumes the press.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

class ImagePreviewLongPressListener implements android.view.View.OnLongClickListener {

    final ImagePreviewPagerAdapter adapter;
    final PhotoView photoView;

    ImagePreviewLongPressListener(ImagePreviewPagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public boolean onLongClick(View view) {
        Bitmap bitmap = photoView.getVisibleRectangleBitmap();
        adapter.fragment.showSaveDialog(bitmap);
        return true;
    }
}
