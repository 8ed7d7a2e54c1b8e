/*
 * WebViewClient that runs the base handling first for each event and then notifies the fragment of
 * page start, page finish and load errors; SSL errors keep the base behaviour.
 */
package com.solsabex.framework.app.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

class WebFragmentClient extends WebViewClient {
    final BaseWebFragment fragment;

    WebFragmentClient(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.onPageFinished();
        // afterPageFinished always follows onPageFinished.
        fragment.afterPageFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.onPageStarted();
        if (url != null && !url.startsWith("hybird://method/") && fragment.showLoading) {
            fragment.getLoadingView().showLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The error is logged under a fixed debug tag before the code, description and failing URL
        // are passed to the fragment.
        Logger.d("jdoe", "onReceivedError");
        fragment.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load on certificate errors.
        super.onReceivedSslError(view, handler, error);
    }
}
