/*
 * Sends a tap on a still image's PhotoView to the activity's onBackPressed, ignoring the tap
 * coordinates, just as PagerTapListener does for GIF pages.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PagerImageLoadListener parent;

    PhotoViewTapListener(PagerImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        parent.fragment.getActivity().onBackPressed();
    }
}
