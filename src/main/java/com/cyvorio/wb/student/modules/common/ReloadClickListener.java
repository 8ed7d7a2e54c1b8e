/*
 * Click handler that reloads the WebFragment's web view and clears its load-failure flag.
 */
package com.cyvorio.wb.student.modules.common;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final WebFragment fragment;

    ReloadClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.reload();
        // Cleared so the flag reflects the new attempt; onReceivedError sets it again on a later
        // failure.
        fragment.loadFailed = false;
    }
}
