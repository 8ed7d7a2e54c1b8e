/*
 * Adapts widget callbacks to the fragment: setView ignores its view and finishes the fragment,
 * while setFragment passes the share item on to onMenuItemClick.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.app.widget.ViewFragmentListener;

class BaseUIActionListener implements ViewFragmentListener {
    final BaseUIFragment fragment;

    BaseUIActionListener(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setView(View view) {
        fragment.finish();
    }

    @Override
    public void setFragment(ShareItem shareItem) {
        fragment.onMenuItemClick(shareItem);
    }
}
