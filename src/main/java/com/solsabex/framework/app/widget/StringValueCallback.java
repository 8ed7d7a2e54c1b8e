/*
 * Casts each received value to String and hands it to onValueReceived, which does nothing unless a
 * subclass overrides it.
 */
package com.solsabex.framework.app.widget;

import android.webkit.ValueCallback;

class StringValueCallback implements ValueCallback {
    final HybirdWebListView listView;

    StringValueCallback(HybirdWebListView listView) {
        this.listView = listView;
    }

    @Override
    public void onReceiveValue(Object obj) {
        onValueReceived((String) obj);
    }

    public void onValueReceived(String s) {
    }
}
