/*
 * A single tap anywhere on a preview photo closes the preview by calling finish on the adapter's
 * fragment.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePreviewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final ImagePreviewPagerAdapter adapter;

    ImagePreviewTapListener(ImagePreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.fragment.finish();
    }
}
