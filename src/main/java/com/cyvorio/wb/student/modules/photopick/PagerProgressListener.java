/*
 * Receives loading progress for a detail pager page's image from Universal Image Loader, and does
 * its work only while that page fragment is still attached.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PagerProgressListener implements ImageLoadingProgressListener {

    final PhotoPickPagerFragment fragment;

    PagerProgressListener(PhotoPickPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressUpdate(String url, View view, int nProgress, int nTotal) {
        if(fragment.isAdded()) {
            int nPercent = (nProgress*100/nTotal);
        }
    }
}
