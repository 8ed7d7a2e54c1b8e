/*
 * Watches the homework page's slide panel and acts only when it closes: in normal answer mode it
 * saves the timer state first and then leaves the page; slide and open events do nothing.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class DoHomeworkPageTouchListener implements PanelSlideListener {

    final DoHomeworkFragment fragment;

    DoHomeworkPageTouchListener(DoHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelClosed(View view) {
        if (fragment.doMode == AnswerMode.NORMAL.getCode()) {
            fragment.saveTimerState();
            fragment.exitPage();
        }
    }

    @Override
    public void onPanelSlide(View view, float f) {
    }

    @Override
    public void onPanelOpened(View view) {
    }
}
