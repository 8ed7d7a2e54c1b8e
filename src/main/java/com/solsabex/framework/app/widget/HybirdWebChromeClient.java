/*
 * Lets a host WebView keep one WebChromeClient while dialogs, window requests, video views and
 * progress events are handled by a delegate set through setChromeClient. Each override reads the
 * delegate when the event arrives, so replacing or clearing it takes effect for the next event.
 * With no delegate, every callback behaves like the plain WebChromeClient.
 */
package com.solsabex.framework.app.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Wraps an optional WebChromeClient. Notification callbacks run the base implementation first and
 * then forward to the wrapped client, except quota requests, which go only to the wrapped client
 * when one is set. Callbacks that return something go only to the wrapped client when one is set,
 * so its answer fully replaces the default.
 */
@SuppressLint("NewApi")
public class HybirdWebChromeClient extends WebChromeClient
{
    /**
     * Delegate consulted on each event. A null value selects the base behaviour for every method,
     * including those that return a value.
     */
    protected WebChromeClient chromeClient;

    public void setChromeClient(WebChromeClient client)
    {
        // Replaces any earlier delegate, and only events arriving after this call reach the new
        // one.
        chromeClient = client;
    }

    @Override
    public Bitmap getDefaultVideoPoster()
    {
        Bitmap poster;
        // The base is used only when no delegate is set. If the delegate returns null, this method
        // also returns null and does not try the base.
        if (chromeClient != null)
        {
            poster = chromeClient.getDefaultVideoPoster();
        } else
        {
            poster = super.getDefaultVideoPoster();
        }
        return poster;
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        View view;
        if (chromeClient != null)
        {
            view = chromeClient.getVideoLoadingProgressView();
        } else
        {
            view = super.getVideoLoadingProgressView();
        }
        return view;
    }

    @Override
    public void getVisitedHistory(ValueCallback callback)
    {
        // The same callback goes to both, so the delegate can still supply visited URLs after the
        // base call.
        super.getVisitedHistory(callback);
        if (chromeClient != null)
        {
            chromeClient.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView view)
    {
        // The base and the delegate are both told the window is closing, and nothing else is done
        // to the view here.
        super.onCloseWindow(view);
        if (chromeClient != null)
        {
            chromeClient.onCloseWindow(view);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId)
    {
        // This older three-argument overload and the ConsoleMessage overload are forwarded
        // separately, so a delegate must override whichever form the WebView calls.
        super.onConsoleMessage(message, lineNumber, sourceId);
        if (chromeClient != null)
        {
            chromeClient.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        boolean handled;
        // True reports the message as handled. The base answer is used only when no delegate is
        // set.
        if (chromeClient != null)
        {
            handled = chromeClient.onConsoleMessage(consoleMessage);
        } else
        {
            handled = super.onConsoleMessage(consoleMessage);
        }
        return handled;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        boolean created;
        // A true result obliges the delegate to deliver resultMsg carrying the new WebView. The
        // base answer, used only when no delegate is set, declines the window.
        if (chromeClient != null)
        {
            created = chromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else
        {
            created = super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return created;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // The QuotaUpdater goes to the wrapped client when one is set, otherwise to the base.
        if (chromeClient != null)
        {
            chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else
        {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt()
    {
        super.onGeolocationPermissionsHidePrompt();
        if (chromeClient != null)
        {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // The origin's permission is decided when the handler calls callback.invoke. The base runs
        // first, then the delegate gets the same callback.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if (chromeClient != null)
        {
            chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView()
    {
        // Pairs with the onShowCustomView overloads below, so the delegate can remove the view it
        // was given there.
        super.onHideCustomView();
        if (chromeClient != null)
        {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        boolean handled;
        // Returning true means the wrapped client handles the dialog and must confirm or cancel
        // result itself.
        if (chromeClient != null)
        {
            handled = chromeClient.onJsAlert(view, url, message, result);
        } else
        {
            handled = super.onJsAlert(view, url, message, result);
        }
        return handled;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
    {
        boolean handled;
        // True leaves the delegate to decide through result whether the page may be left.
        if (chromeClient != null)
        {
            handled = chromeClient.onJsBeforeUnload(view, url, message, result);
        } else
        {
            handled = super.onJsBeforeUnload(view, url, message, result);
        }
        return handled;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
    {
        boolean handled;
        if (chromeClient != null)
        {
            handled = chromeClient.onJsConfirm(view, url, message, result);
        } else
        {
            handled = super.onJsConfirm(view, url, message, result);
        }
        return handled;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        // As with onJsAlert, true leaves the delegate to finish result, here by confirming with
        // the entered text or cancelling.
        boolean handled;
        if (chromeClient != null)
        {
            handled = chromeClient.onJsPrompt(view, url, message, defaultValue, result);
        } else
        {
            handled = super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return handled;
    }

    @Override
    public boolean onJsTimeout()
    {
        // True asks the WebView to interrupt the long-running script. The base answer is used only
        // when no delegate is set.
        boolean interrupt;
        if (chromeClient != null)
        {
            interrupt = chromeClient.onJsTimeout();
        } else
        {
            interrupt = super.onJsTimeout();
        }
        return interrupt;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        // newProgress runs from 0 to 100, and both the base and the delegate see each step.
        super.onProgressChanged(view, newProgress);
        if (chromeClient != null)
        {
            chromeClient.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // As with onExceededDatabaseQuota, the QuotaUpdater reaches exactly one receiver, so only
        // that one sets the new size.
        if (chromeClient != null)
        {
            chromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else
        {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon)
    {
        super.onReceivedIcon(view, icon);
        if (chromeClient != null)
        {
            chromeClient.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        if (chromeClient != null)
        {
            chromeClient.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed)
    {
        super.onReceivedTouchIconUrl(view, url, precomposed);
        if (chromeClient != null)
        {
            chromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view)
    {
        super.onRequestFocus(view);
        if (chromeClient != null)
        {
            chromeClient.onRequestFocus(view);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
    {
        // The orientation and two-argument overloads are forwarded separately, so a delegate that
        // overrides only one never sees calls made through the other.
        super.onShowCustomView(view, requestedOrientation, callback);
        if (chromeClient != null)
        {
            chromeClient.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        super.onShowCustomView(view, callback);
        if (chromeClient != null)
        {
            chromeClient.onShowCustomView(view, callback);
        }
    }
}
