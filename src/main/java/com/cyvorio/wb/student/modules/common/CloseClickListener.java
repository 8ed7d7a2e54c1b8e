/*
 * Click handler that closes the given WebFragment by calling its finish.
 */
package com.cyvorio.wb.student.modules.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WebFragment fragment;

    CloseClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
