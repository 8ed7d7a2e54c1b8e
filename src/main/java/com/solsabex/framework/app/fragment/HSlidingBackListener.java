/*
 * Panel slide listener that relays each sliding-panel event to one of the fragment's panel
 * methods, passing the slide offset through unchanged.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class HSlidingBackListener implements PanelSlideListener {
    final HSlidingBackFragment fragment;

    HSlidingBackListener(HSlidingBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelClosed(View panel) {
        fragment.onPanelOpened(panel);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        fragment.onPanelSlide(panel, slideOffset);
    }

    @Override
    public void onPanelOpened(View panel) {
        fragment.onPanelClosed(panel);
    }
}
