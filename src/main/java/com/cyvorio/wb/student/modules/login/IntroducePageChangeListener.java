/*
 * Reacts to a change of page in the introduce pager by adding to the fragment's page counter and
 * moving the indicator dots.
 */
package com.cyvorio.wb.student.modules.login;

import android.support.v4.view.ViewPager;

class IntroducePageChangeListener implements ViewPager.OnPageChangeListener {

    final IntroduceFragment fragment;

    IntroducePageChangeListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageCounter.getAndAdd(position);
        // Position is wrapped by the image count, so with 3 images page 4 lights dot 1; imageIds
        // must not be empty here.
        fragment.updateDots(position % fragment.imageIds.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
