package com.solsabex.framework.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

import java.util.Hashtable;

/**
 * A WebView whose page calls the app through URLs "hybird://method/NAME?key=value&...": each call
 * goes to the HybirdWebListener as callMethod(NAME, params). Its own clients stay installed; the
 * clients set from outside are wrapped by them.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HybirdWebView extends WebView {
    static final String METHOD_PREFIX = "hybird://method/";

    private final HybirdWebViewClient webViewClient = new HybirdWebViewClient(this);
    private final HybirdWebChromeClient chromeClient = new HybirdWebChromeClient();
    private HybirdWebListener listener;
    private int contentHeight;

    public HybirdWebView(Context context) {
        super(context);
        init();
    }

    public HybirdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.setWebViewClient(webViewClient);
        super.setWebChromeClient(chromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webViewClient.setClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient.setChromeClient(client);
    }

    public void setHybirdWebListener(HybirdWebListener listener) {
        this.listener = listener;
    }

    public HybirdWebListener getHybirdWebListener() {
        return listener;
    }

    /**
     * Measures the loaded page: the height in pixels of its content, also kept for scroll reports.
     */
    int getWebViewSize() {
        contentHeight = (int) (getContentHeight() * getResources().getDisplayMetrics().density);
        return contentHeight;
    }

    /**
     * Decodes a method-call URL and hands it to the listener.
     */
    void handleHybirdUrl(String url) {
        if (listener == null) {
            return;
        }
        String body = url.substring(METHOD_PREFIX.length());
        String method = body;
        Hashtable<String, String> params = new Hashtable<String, String>();
        int query = body.indexOf('?');
        if (query >= 0) {
            method = body.substring(0, query);
            Uri uri = Uri.parse("hybird://method/" + body);
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                params.put(name, value == null ? "" : value);
            }
        }
        try {
            listener.callMethod(method, params);
        } catch (Exception e) {
            Logger.e("HybirdWebView", e);
        }
    }

    /**
     * Calls a function of the page with one string argument.
     */
    public void callJsMethod(String method, String argument) {
        String script = method + "(" + (argument == null ? "" : org.json.JSONObject.quote(argument)) + ")";
        evaluateJavascript(script, null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t, Math.max(0, contentHeight - getHeight()));
        }
    }
}
