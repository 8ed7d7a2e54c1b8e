/*
 * Opens the fragment's image pager at position 0, with false as the first argument, when one or
 * more images are selected; with nothing selected the click does nothing.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

class ClearSelectionClickListener
    implements android.view.View.OnClickListener {

    final MultiImagesPickerFragment fragment;

    ClearSelectionClickListener(MultiImagesPickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.selectedCount > 0) {
            fragment.showImagePager(false, 0);
        }
    }
}
