package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Page changes of the analysis screens. On the sub-question pager of a multi-question page it
 * keeps the homework's current sub-question (so the page returns to it) and shows that
 * sub-question's voice tip; on the image preview it shows the number of the image on screen,
 * counting from 1.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AnalyzeHomeworkFragment homeworkFragment;
    final ImagePreviewFragment previewFragment;
    final TextView pageView;

    PageChangeListener(AnalyzeHomeworkFragment fragment) {
        this.homeworkFragment = fragment;
        this.previewFragment = null;
        this.pageView = null;
    }

    PageChangeListener(ImagePreviewFragment fragment, TextView pageView) {
        this.homeworkFragment = null;
        this.previewFragment = fragment;
        this.pageView = pageView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (homeworkFragment != null) {
            homeworkFragment.currentSubIndex = position;
            AnalyzeHomeworkFragment.selectPage(homeworkFragment, homeworkFragment.viewPager.getCurrentItem(), position);
        } else {
            pageView.setText(String.valueOf(position + 1));
        }
    }
}
