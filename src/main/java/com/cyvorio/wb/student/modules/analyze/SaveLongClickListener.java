/*
 * On a long press of a preview page, captures what the PhotoView currently shows and opens the
 * save dialog on the adapter's fragment with that bitmap.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * 长按图片时弹出保存选项
 */
class SaveLongClickListener implements View.OnLongClickListener {
    final AnalyzeImagePagerAdapter adapter;
    final PhotoView photoView;

    SaveLongClickListener(AnalyzeImagePagerAdapter a, PhotoView v) {
        this.adapter = a;
        this.photoView = v;
    }

    @Override
    public boolean onLongClick(View view) {
        // Captures the visible region at the current zoom, not the whole image.
        Bitmap bitmap = photoView.getVisibleRectangleBitmap();
        ImagePreviewFragment.openSaveDialog(this.adapter.fragment, bitmap);
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
