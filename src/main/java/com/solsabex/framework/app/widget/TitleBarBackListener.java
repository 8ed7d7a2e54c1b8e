/*
 * Passes a click on the title bar's back view to TitleBar.onBackClick, along with the clicked
 * view.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {
    final TitleBar titleBar;

    TitleBarBackListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.onBackClick(view);
    }
}
