/*
 * Handles a choice in the image save dialog. The first item saves the captured bitmap to the
 * gallery, and every choice then closes the dialog if it is still showing.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.modules.common2.ImageUtils2;

/**
 * 保存图片
 *
 */
class SaveImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePreviewFragment fragment;
    final Bitmap bitmap;

    SaveImageItemClickListener(ImagePreviewFragment f, Bitmap b) {
        this.fragment = f;
        this.bitmap = b;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the save option; any other row only closes the dialog.
        if (position == 0) {
            ImageUtils2.saveBitmapToGallery(fragment.getActivity(), bitmap);
        }
        if (fragment.saveDialog.isShowing()) {
            fragment.saveDialog.dismiss();
        }
    }
}
