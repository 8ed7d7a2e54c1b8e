package com.solsabex.framework.app.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Wraps an optional WebViewClient. Notification callbacks run the base implementation first and
 * then forward to the wrapped client, except form resubmission and HTTP auth requests, which go
 * only to the wrapped client when one is set. Callbacks that return a value go only to the wrapped
 * client when one is set, so its answer replaces the default.
 */
@SuppressLint("NewApi")
public class DelegatingWebViewClient extends WebViewClient
{
    protected WebViewClient client;

    /**
     * Passing null restores the default behaviour. A later call replaces the earlier client.
     */
    public void setClient(WebViewClient client)
    {
        this.client = client;
    }

    @Override
    public void doUpdateVisitedHistory(WebView isReload, String s1, boolean flag)
    {
        super.doUpdateVisitedHistory(isReload, s1, flag);
        if (client != null)
        {
            client.doUpdateVisitedHistory(isReload, s1, flag);
        }
    }

    @Override
    public void onFormResubmission(WebView entry, Message newFavicon, Message site)
    {
        if (client != null)
        {
            client.onFormResubmission(entry, newFavicon, site);
        } else
        {
            super.onFormResubmission(entry, newFavicon, site);
        }
    }

    @Override
    public void onLoadResource(WebView webview, String s1)
    {
        super.onLoadResource(webview, s1);
        if (client != null)
        {
            client.onLoadResource(webview, s1);
        }
    }

    @Override
    public void onPageFinished(WebView isReload, String s1)
    {
        super.onPageFinished(isReload, s1);
        if (client != null)
        {
            client.onPageFinished(isReload, s1);
        }
    }

    @Override
    public void onPageStarted(WebView isReload, String s1, Bitmap bitmap)
    {
        super.onPageStarted(isReload, s1, bitmap);
        if (client != null)
        {
            client.onPageStarted(isReload, s1, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView isReload, int errorCode, String s1, String s2)
    {
        super.onReceivedError(isReload, errorCode, s1, s2);
        if (client != null)
        {
            client.onReceivedError(isReload, errorCode, s1, s2);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView isReload, HttpAuthHandler httpauthhandler, String s1, String s2)
    {
        // The base implementation runs only when no wrapped client receives the auth handler.
        if (client != null)
        {
            client.onReceivedHttpAuthRequest(isReload, httpauthhandler, s1, s2);
        } else
        {
            super.onReceivedHttpAuthRequest(isReload, httpauthhandler, s1, s2);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView isReload, String s1, String s2, String s3)
    {
        super.onReceivedLoginRequest(isReload, s1, s2, s3);
        if (client != null)
        {
            client.onReceivedLoginRequest(isReload, s1, s2, s3);
        }
    }

    @Override
    public void onReceivedSslError(WebView isReload, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // The base implementation runs before the wrapped client receives the same SSL error
        // handler.
        super.onReceivedSslError(isReload, sslerrorhandler, sslerror);
        if (client != null)
        {
            client.onReceivedSslError(isReload, sslerrorhandler, sslerror);
        }
    }

    @Override
    public void onScaleChanged(WebView isReload, float f, float f1)
    {
        super.onScaleChanged(isReload, f, f1);
        if (client != null)
        {
            client.onScaleChanged(isReload, f, f1);
        }
    }

    @Override
    public void onTooManyRedirects(WebView userVisibleHint, Message arguments, Message loaded)
    {
        super.onTooManyRedirects(userVisibleHint, arguments, loaded);
        if (client != null)
        {
            client.onTooManyRedirects(userVisibleHint, arguments, loaded);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView activity, KeyEvent toastmessage)
    {
        super.onUnhandledKeyEvent(activity, toastmessage);
        if (client != null)
        {
            client.onUnhandledKeyEvent(activity, toastmessage);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView isReload, String s1)
    {
        WebResourceResponse webresourceresponse;
        // A null response from the wrapped client lets the WebView load the request itself. The
        // base is not consulted when a client is set.
        if (client != null)
        {
            webresourceresponse = client.shouldInterceptRequest(isReload, s1);
        } else
        {
            webresourceresponse = super.shouldInterceptRequest(isReload, s1);
        }
        return webresourceresponse;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView isReload, KeyEvent keyevent)
    {
        boolean flag;
        // The wrapped client alone decides whether the key event is kept from the WebView.
        if (client != null)
        {
            flag = client.shouldOverrideKeyEvent(isReload, keyevent);
        } else
        {
            flag = super.shouldOverrideKeyEvent(isReload, keyevent);
        }
        return flag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView isReload, String s1)
    {
        // The wrapped client's answer is returned as is. HybirdWebViewClient acts on method-call
        // URLs only when this returns false.
        boolean flag;
        if (client != null)
        {
            flag = client.shouldOverrideUrlLoading(isReload, s1);
        } else
        {
            flag = super.shouldOverrideUrlLoading(isReload, s1);
        }
        return flag;
    }
}
