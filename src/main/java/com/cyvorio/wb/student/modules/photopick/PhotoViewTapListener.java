package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import uk.co.senab.photoview.j;

/**
 * Ignores the view and coordinates and runs the activity's back handling.
 */
class PhotoViewTapListener implements j {

    final PagerImageLoadListener parent;

    PhotoViewTapListener(PagerImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(View view, float v, float v1) {
        parent.fragment.getActivity().onBackPressed();
    }
}
