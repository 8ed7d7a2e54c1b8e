/*
 * On a layout pass while the guide flag is set, sizes the scratch view to five times the scroll
 * view each way, wraps it in a new LinearLayout inside the scroll view and schedules the start
 * position 300 ms later.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ScratchLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final ScratchFragment fragment;

    ScratchLayoutListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.guideVisible) {
            int width = fragment.scrollView.getMeasuredWidth();
            int height = fragment.scrollView.getMeasuredHeight();
            // A 1080 by 1920 scroll view gives a canvas of 5400 by 9600.
            android.widget.LinearLayout.LayoutParams canvasParams = new android.widget.LinearLayout.LayoutParams(5 * width, 5 * height);
            android.widget.LinearLayout.LayoutParams wrapParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout container = new LinearLayout(fragment.getActivity());
            fragment.scratchView.setLayoutParams(canvasParams);
            container.addView(fragment.scratchView);
            fragment.scrollView.addView(container, wrapParams);
            fragment.scrollView.postDelayed(new ScratchPostRunnable(this, width, height), 300L);
            // Clearing the flag stops later layout passes from adding the scratch view again.
            fragment.guideVisible = false;
        }
    }
}
