/*
 * Click listener whose onClick does nothing, set on the error footer so clicks there have no
 * effect.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final WebViewJsCallback callback;

    EmptyClickListener(WebViewJsCallback webViewJsCallback) {
        this.callback = webViewJsCallback;
    }

    public void onClick(View v) {
    }
}
