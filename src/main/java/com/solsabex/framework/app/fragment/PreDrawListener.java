/*
 * One-shot pre-draw listener that, before the view's next draw, removes itself and hands the view
 * and callback to the fragment's runOnUiThread.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solsabex.framework.callback.ViewCallback;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseUIFragment fragment;
    final View view;
    final ViewCallback callback;

    PreDrawListener(BaseUIFragment fragment, View view, ViewCallback callback) {
        this.fragment = fragment;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The observer is fetched fresh from the view and checked first, because a dead observer
        // throws IllegalStateException when used.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        fragment.runOnUiThread(view, callback);

        // Returning false cancels the current drawing pass.
        return false;
    }
}
