/*
 * Runnable that sets the fragment's empty view and loading view to GONE; both fields must be
 * non-null when it runs.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final BaseUIFragment fragment;

    HideViewsRunnable(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
    }
}
