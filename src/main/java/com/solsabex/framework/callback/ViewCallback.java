package com.solsabex.framework.callback;

import android.view.View;

/**
 * Work to do on a view once it has been laid out, run on the UI thread.
 */
public interface ViewCallback {

    void onViewReady(View view);

}
