/*
 * A ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch. It prints the stack trace and does not intercept.
 */
package com.cyvorio.wb.student.modules.photopick.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager{

	public PhotoViewPager(Context context) {
		super(context);
	}
    
	public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handle;
        try {
			handle = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves the gesture with the child view.
            handle = false;
        }
        return handle;
    }
}
