/*
 * After each page finishes, turns automatic image loading back on and asks HybirdWebView for its
 * size. URLs with the method prefix go to handleHybirdUrl instead of loading, but only when the
 * delegate has not already claimed them.
 */
package com.solsabex.framework.app.widget;

import android.webkit.WebView;

class HybirdWebViewClient extends DelegatingWebViewClient {
    final HybirdWebView webView;

    HybirdWebViewClient(HybirdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }

        webView.getWebViewSize();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = super.shouldOverrideUrlLoading(view, url);
        // Method-call URLs are handed to the web view instead of being loaded
        if (!handled && url != null && url.startsWith("hybird://method/")) {
            webView.handleHybirdUrl(url);
            return true;
        } else {
            return handled;
        }
    }
}
