package com.cyvorio.wb.student.widgets;

import android.support.v4.view.ViewPager;

/**
 * Page changes of a GalleryViewPager.
 */
public interface GalleryPageChangeListener extends ViewPager.OnPageChangeListener {
}
