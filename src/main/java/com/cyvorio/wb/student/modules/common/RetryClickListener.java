/*
 * Click handler for the no-network empty view that calls WebFragment.loadContent again, which
 * rechecks the network.
 */
package com.cyvorio.wb.student.modules.common;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final WebFragment fragment;

    RetryClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadContent();
    }
}
