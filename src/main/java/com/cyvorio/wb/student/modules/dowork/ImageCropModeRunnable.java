/*
 * Puts the image editor into crop mode: it sets the mode field, changes the submit button text and
 * swaps the header icon to the close image.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.cyvorio.wb.student.R;

class ImageCropModeRunnable implements Runnable {

    final ImageProcessFragment fragment;

    ImageCropModeRunnable(ImageProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.editMode = ImageProcessMode.CROP;
        fragment.setSubmitText("\u5E94\u7528");
        fragment.headerIcon.setImageResource(R.drawable.ic_scratch_close);
    }
}
