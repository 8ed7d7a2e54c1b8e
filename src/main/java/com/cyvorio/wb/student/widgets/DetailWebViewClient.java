package com.cyvorio.wb.student.widgets;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes the question page's events to the web view's page callback. The page sends an event by
 * loading "hybrid://event?key=value&..." (values URL-encoded); no other URL is loaded.
 */
class DetailWebViewClient extends WebViewClient {
    final QuestionDetailWebView owner;

    DetailWebViewClient(QuestionDetailWebView webView) {
        this.owner = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Both callbacks are skipped while no pageCallback is set.
        if (owner.pageCallback != null) {
            owner.pageCallback.onPageStarted(view, url);
            owner.pageCallback.onPageStartedWithFavicon(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("hybrid://") && owner.pageCallback != null) {
            String body = url.substring("hybrid://".length());
            int query = body.indexOf('?');
            String event = query == -1 ? body : body.substring(0, query);
            Map<String, String> params = new HashMap<String, String>();
            if (query != -1) {
                for (String pair : body.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        try {
                            params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                        } catch (Exception e) {
                            // If decoding fails, the raw value is kept.
                            params.put(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                }
            }
            // Without a query the params map is empty.
            owner.pageCallback.dispatchJsEvent(event, params);
        }
        // True for every URL, so the web view never navigates by itself.
        return true;
    }
}
