/*
 * Confirms the image order: the adapter's current items go to the sort callback when one is set,
 * and the fragment closes in every case.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class ImageSortConfirmClickListener implements android.view.View.OnClickListener {

    final ImageSortFragment fragment;

    ImageSortConfirmClickListener(ImageSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.sortCallback != null) {
            fragment.sortCallback.onSelectionChanged(fragment.imageAdapter.getItems());
        }
        fragment.finish();
    }
}
