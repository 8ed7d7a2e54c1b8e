package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.c.a.b.f.b_2;

class PagerProgressListener implements b_2 {

    final PhotoPickPagerFragment fragment;

    PagerProgressListener(PhotoPickPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String url, View view, int nProgress, int nTotal) {
        if(fragment.isAdded()) {
            // Multiplying before dividing keeps the integer value: 512 of 2048 gives 25, not 0.
            int nPercent = (nProgress*100/nTotal);
        }
    }
}
