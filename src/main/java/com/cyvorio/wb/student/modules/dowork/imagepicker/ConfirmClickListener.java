/*
 * Hands the fragment's selected images to its registered listener, then calls refreshState and
 * finishes the fragment, in that order; with no listener set the click does nothing at all.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

class ConfirmClickListener
    implements android.view.View.OnClickListener {

    final MultiImagesPickerFragment fragment;

    ConfirmClickListener(MultiImagesPickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onImageListChanged(fragment.selectedImages);
            fragment.refreshState();
            fragment.finish();
        }
    }
}
