/*
 * Returns the image editor to its original mode: it restores the submit text, shows the current
 * bitmap in the image view in place of the crop view and sets the back icon in the header.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.wb.student.R;

class ImageOriginalModeRunnable implements Runnable {

    final ImageProcessFragment fragment;

    ImageOriginalModeRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.editMode = ImageProcessMode.ORIGNAL;
        fragment.setSubmitText("\u63D0\u4EA4");
        fragment.imageView.setImageBitmap(fragment.currentBitmap);
        fragment.imageView.setVisibility(View.VISIBLE);
        fragment.cropView.setVisibility(View.GONE);
        fragment.headerIcon.setImageResource(R.drawable.image_preview_header_back_btn_bg);
    }
}
