/*
 * Adapts the hybrid web widget's events to the fragment: reload, scroll position with its maximum,
 * and named method calls with string data. A JSONException from onCallMethod propagates back to
 * the widget.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.HybirdWebListener;

import java.util.Hashtable;

import org.json.JSONException;

class WebFragmentCallback implements HybirdWebListener {
    final BaseWebFragment fragment;

    WebFragmentCallback(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.reload();
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        fragment.onScroll(currentY, maxY);
    }

    @Override
    public void callMethod(String methodName, Hashtable<String, String> data) throws JSONException {
        fragment.onCallMethod(methodName, data);
    }
}
