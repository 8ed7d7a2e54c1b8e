/*
 * Passes a click on one menu entry of the title bar to TitleBar.onMenuItemClick, with the
 * ShareItem this listener was created for.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

import com.solsabex.framework.app.fragment.bean.ShareItem;

class TitleBarMenuListener implements View.OnClickListener {
    final TitleBar titleBar;
    final ShareItem item;

    TitleBarMenuListener(TitleBar titleBar, ShareItem item) {
        this.titleBar = titleBar;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        titleBar.onMenuItemClick(item);
    }
}
