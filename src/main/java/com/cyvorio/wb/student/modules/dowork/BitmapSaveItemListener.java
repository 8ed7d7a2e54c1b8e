/*
 * Handles a choice in the preview's save dialog: position 0 saves the held bitmap to the gallery,
 * and any choice closes the dialog.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.modules.common2.ImageUtils2;

class BitmapSaveItemListener implements android.widget.AdapterView.OnItemClickListener {

    final ImagePreviewEditFragment fragment;
    final Bitmap bitmap;

    BitmapSaveItemListener(ImagePreviewEditFragment imagePreviewEditFragment, Bitmap bitmap1) {
        fragment = imagePreviewEditFragment;
        bitmap = bitmap1;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            ImageUtils2.saveBitmapToGallery(fragment.getActivity(), bitmap);
        }
        // The isShowing check keeps dismiss from running on a dialog already closed.
        if (fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}
