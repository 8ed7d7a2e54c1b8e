/*
 * Horizontally scrolling container holding one SlidingTabView strip, with the scroll bar hidden
 * and fillViewport on, so a narrow strip still spans the full width.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.HorizontalScrollView;

/**
 * 可横向滑动的选项卡容器
 */
public class SlidingTabLayout extends HorizontalScrollView{

	private final SlidingTabView tabStrip;
	private int screenWidth;
	private int tabPadding;
	
	public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24dp converted to pixels with the display density, so 72px at density 3.
        tabPadding = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm); 
        // The context was cast to Activity above, so creating this view with any other context
        // throws ClassCastException.
        screenWidth = dm.widthPixels;
    }

}
