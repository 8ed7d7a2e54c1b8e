/*
 * Does nothing on a long click but return true, which consumes every long press on the view it is
 * set on.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

class TouchableWebViewLongClickListener implements android.view.View.OnLongClickListener {

    final TouchableWebView webView;

    TouchableWebViewLongClickListener(TouchableWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
