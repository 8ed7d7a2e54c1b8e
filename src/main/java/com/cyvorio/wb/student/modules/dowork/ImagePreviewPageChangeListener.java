/*
 * Updates the fragment's index label whenever the image pager settles on a new page. Scroll
 * progress and scroll state changes are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.view.ViewPager;

/**
 * Shows the number of the image on screen, counting from 1.
 */
class ImagePreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewEditFragment fragment;

    ImagePreviewPageChangeListener(ImagePreviewEditFragment imagePreviewEditFragment) {
        this.fragment = imagePreviewEditFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so page 0 shows "1" and page 3 shows "4".
        this.fragment.indexView.setText(String.valueOf(position + 1));
    }
}
