/*
 * Keeps link navigation inside the banner detail WebView: each requested URL is loaded into the
 * same view, and returning true skips the default handling.
 */
package com.cyvorio.wb.student.modules.homework;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerDetailWebClient extends WebViewClient {
    final BannerDetailFragment fragment;

    BannerDetailWebClient(BannerDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
