package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that reports its size changes (e.g. when the soft keyboard opens) as new and old
 * width/height.
 */
public class ResizeLayout extends FrameLayout {

    private OnScrollChangedListener resizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnScrollChangedListener listener) {
        this.resizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onScrollChanged(w, h, oldw, oldh);
        }
    }
}
