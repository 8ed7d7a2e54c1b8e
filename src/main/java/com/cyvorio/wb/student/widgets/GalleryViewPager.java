package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of cards (the gym rooms) that can be moved to a card from code.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(GalleryPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void scrollToItem(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }
}
