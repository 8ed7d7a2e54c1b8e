/*
 * Receives loading progress for the crop screen's image from Universal Image Loader, and does its
 * work only while the fragment is still attached to an activity.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ClipProgressListener implements ImageLoadingProgressListener {
    final PhotoPickClipFragment fragment;

    ClipProgressListener(PhotoPickClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressUpdate(String url, View view, int nProgress, int nTotal) {
        if(fragment.isAdded()) {
            int nPercent = (nProgress*100/nTotal);
        }
    }
}
