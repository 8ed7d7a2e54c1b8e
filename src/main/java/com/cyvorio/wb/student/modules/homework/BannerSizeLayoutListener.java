package com.cyvorio.wb.student.modules.homework;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Forces the banner container to screen width and width / 2.857143 height. This runs on every
 * global layout pass; the size is set only when it differs, so setting it doesn't start another pass.
 */
class BannerSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeworkFragment fragment;
    final RelativeLayout layout;
    final float width;
    final float height;

    BannerSizeLayoutListener(HomeworkFragment fragment, RelativeLayout layout, float width, float height) {
        this.fragment = fragment;
        this.layout = layout;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams layoutParams = this.layout.getLayoutParams();
        if (layoutParams.width == (int) width && layoutParams.height == (int) height) return;
        layoutParams.width = (int) (width);
        layoutParams.height = (int) (height);
        layout.setLayoutParams(layoutParams);

    }
}
