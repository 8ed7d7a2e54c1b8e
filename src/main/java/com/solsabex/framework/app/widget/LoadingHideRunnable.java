/*
 * Hides a LoadingView (GONE) when run; hideLoading posts it to the UI thread.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

class LoadingHideRunnable implements Runnable {
    final LoadingView view;

    LoadingHideRunnable(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
