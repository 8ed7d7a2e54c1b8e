/*
 * Lets a host WebView keep one fixed WebViewClient while page handling is swapped in through
 * setClient. Every override checks the stored delegate when the callback arrives, so with no
 * delegate the class acts as a plain WebViewClient. HybirdWebViewClient extends it and adds its
 * own handling on top of what the delegate returns.
 */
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
    /**
     * Delegate read on each callback. It is null until setClient is called, and setting it back to
     * null restores base-only behaviour.
     */
    protected WebViewClient client;

    public void setClient(WebViewClient client)
    {
        // The field is read afresh by every callback, so a swap takes effect from the next one,
        // even partway through a page load.
        this.client = client;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
    {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (client != null)
        {
            client.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend)
    {
        // Only one side receives the two messages, so exactly one of them decides whether the form
        // is sent again.
        if (client != null)
        {
            client.onFormResubmission(view, dontResend, resend);
        } else
        {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        // This fires for each resource the page requests, not just the page itself, so delegate
        // work here runs many times per load.
        super.onLoadResource(view, url);
        if (client != null)
        {
            client.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The base and the delegate run before any subclass steps that follow a super call, as in
        // HybirdWebViewClient.onPageFinished.
        super.onPageFinished(view, url);
        if (client != null)
        {
            client.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (client != null)
        {
            client.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (client != null)
        {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
        // The base implementation runs only when no wrapped client receives the auth handler.
        if (client != null)
        {
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else
        {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
    {
        super.onReceivedLoginRequest(view, realm, account, args);
        if (client != null)
        {
            client.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        super.onReceivedSslError(view, handler, error);
        if (client != null)
        {
            client.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale)
    {
        super.onScaleChanged(view, oldScale, newScale);
        if (client != null)
        {
            client.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
    {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        if (client != null)
        {
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event)
    {
        super.onUnhandledKeyEvent(view, event);
        if (client != null)
        {
            client.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        WebResourceResponse response;
        // A non-null response from the delegate is served in place of the network load. A null
        // response lets the WebView fetch the URL itself.
        if (client != null)
        {
            response = client.shouldInterceptRequest(view, url);
        } else
        {
            response = super.shouldInterceptRequest(view, url);
        }
        return response;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
    {
        boolean handled;
        // True tells the WebView the host consumes the key, so the page does not receive it.
        if (client != null)
        {
            handled = client.shouldOverrideKeyEvent(view, event);
        } else
        {
            handled = super.shouldOverrideKeyEvent(view, event);
        }
        return handled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean handled;
        // True stops the WebView from loading the URL. A false answer from the delegate still lets
        // subclasses such as HybirdWebViewClient claim the URL.
        if (client != null)
        {
            handled = client.shouldOverrideUrlLoading(view, url);
        } else
        {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }
}
