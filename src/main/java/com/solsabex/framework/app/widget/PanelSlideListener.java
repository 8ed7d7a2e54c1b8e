package com.solsabex.framework.app.widget;

import android.support.v4.widget.SlidingPaneLayout;

/**
 * Panel callbacks of HSlidingPaneLayout: opened means the content pane has slid fully aside,
 * closed means it has settled back over the whole layout.
 */
public interface PanelSlideListener extends SlidingPaneLayout.PanelSlideListener {

    void onPanelSlide(android.view.View panel, float slideOffset);

    void onPanelOpened(android.view.View panel);

    void onPanelClosed(android.view.View panel);
}
