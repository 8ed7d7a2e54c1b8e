/*
 * Keeps the fragment's selected room index and its indicator in step with the room pager. Scroll
 * events are ignored.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.widgets.GalleryPageChangeListener;

class MainGymPageChangeListener implements GalleryPageChangeListener {
    private final MainGymFragment fragment;

    MainGymPageChangeListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the indicator update, so a later tap on the PK info opens this same room.
        fragment.selectedIndex = position;
        fragment.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
