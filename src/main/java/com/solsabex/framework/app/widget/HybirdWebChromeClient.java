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
    protected WebChromeClient chromeClient;

    /**
     * Passing null restores the default behaviour. A later call replaces the earlier client.
     */
    public void setChromeClient(WebChromeClient webchromeclient)
    {
        chromeClient = webchromeclient;
    }

    @Override
    public Bitmap getDefaultVideoPoster()
    {
        Bitmap bitmap;
        // The wrapped client supplies the poster. A null it returns is passed on unchanged, with
        // no fallback to the base.
        if (chromeClient != null)
        {
            bitmap = chromeClient.getDefaultVideoPoster();
        } else
        {
            bitmap = super.getDefaultVideoPoster();
        }
        return bitmap;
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
    public void getVisitedHistory(ValueCallback valuecallback)
    {
        // The same callback object reaches both the base and the wrapped client.
        super.getVisitedHistory(valuecallback);
        if (chromeClient != null)
        {
            chromeClient.getVisitedHistory(valuecallback);
        }
    }

    @Override
    public void onCloseWindow(WebView webview)
    {
        super.onCloseWindow(webview);
        if (chromeClient != null)
        {
            chromeClient.onCloseWindow(webview);
        }
    }

    @Override
    public void onConsoleMessage(String msg, int i, String s1)
    {
        // Both implementations always receive the message; nothing is returned.
        super.onConsoleMessage(msg, i, s1);
        if (chromeClient != null)
        {
            chromeClient.onConsoleMessage(msg, i, s1);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        boolean flag;
        // Whether the message counts as handled is the wrapped client's decision alone, and the
        // base is skipped.
        if (chromeClient != null)
        {
            flag = chromeClient.onConsoleMessage(consolemessage);
        } else
        {
            flag = super.onConsoleMessage(consolemessage);
        }
        return flag;
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message)
    {
        boolean flag2;
        // With no wrapped client, the base result decides whether a new window is created.
        if (chromeClient != null)
        {
            flag2 = chromeClient.onCreateWindow(webview, flag, flag1, message);
        } else
        {
            flag2 = super.onCreateWindow(webview, flag, flag1, message);
        }
        return flag2;
    }

    @Override
    public void onExceededDatabaseQuota(String databasesource, String databaseidentifier, long l, long l1, long l2, WebStorage.QuotaUpdater quotaupdater)
    {
        // The QuotaUpdater goes to the wrapped client when one is set, otherwise to the base.
        if (chromeClient != null)
        {
            chromeClient.onExceededDatabaseQuota(databasesource, databaseidentifier, l, l1, l2, quotaupdater);
        } else
        {
            super.onExceededDatabaseQuota(databasesource, databaseidentifier, l, l1, l2, quotaupdater);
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
    public void onGeolocationPermissionsShowPrompt(String databasesource, GeolocationPermissions.Callback callback)
    {
        super.onGeolocationPermissionsShowPrompt(databasesource, callback);
        if (chromeClient != null)
        {
            chromeClient.onGeolocationPermissionsShowPrompt(databasesource, callback);
        }
    }

    @Override
    public void onHideCustomView()
    {
        super.onHideCustomView();
        if (chromeClient != null)
        {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView webview, String msg, String s1, JsResult jsresult)
    {
        boolean flag;
        // Returning true means the wrapped client handles the dialog and must confirm or cancel
        // jsresult itself.
        if (chromeClient != null)
        {
            flag = chromeClient.onJsAlert(webview, msg, s1, jsresult);
        } else
        {
            flag = super.onJsAlert(webview, msg, s1, jsresult);
        }
        return flag;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webview, String msg, String s1, JsResult jsresult)
    {
        boolean flag;
        if (chromeClient != null)
        {
            flag = chromeClient.onJsBeforeUnload(webview, msg, s1, jsresult);
        } else
        {
            flag = super.onJsBeforeUnload(webview, msg, s1, jsresult);
        }
        return flag;
    }

    @Override
    public boolean onJsConfirm(WebView webview, String msg, String s1, JsResult jsresult)
    {
        boolean flag;
        if (chromeClient != null)
        {
            flag = chromeClient.onJsConfirm(webview, msg, s1, jsresult);
        } else
        {
            flag = super.onJsConfirm(webview, msg, s1, jsresult);
        }
        return flag;
    }

    @Override
    public boolean onJsPrompt(WebView webview, String msg, String s1, String s2, JsPromptResult jspromptresult)
    {
        // The prompt answer is the wrapped client's alone. Without one, the base handles it.
        boolean flag;
        if (chromeClient != null)
        {
            flag = chromeClient.onJsPrompt(webview, msg, s1, s2, jspromptresult);
        } else
        {
            flag = super.onJsPrompt(webview, msg, s1, s2, jspromptresult);
        }
        return flag;
    }

    @Override
    public boolean onJsTimeout()
    {
        boolean flag;
        if (chromeClient != null)
        {
            flag = chromeClient.onJsTimeout();
        } else
        {
            flag = super.onJsTimeout();
        }
        return flag;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        // Progress values are passed on unchanged to both.
        super.onProgressChanged(webview, i);
        if (chromeClient != null)
        {
            chromeClient.onProgressChanged(webview, i);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaupdater)
    {
        if (chromeClient != null)
        {
            chromeClient.onReachedMaxAppCacheSize(l, l1, quotaupdater);
        } else
        {
            super.onReachedMaxAppCacheSize(l, l1, quotaupdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView imgSrc, Bitmap bitmap)
    {
        super.onReceivedIcon(imgSrc, bitmap);
        if (chromeClient != null)
        {
            chromeClient.onReceivedIcon(imgSrc, bitmap);
        }
    }

    @Override
    public void onReceivedTitle(WebView webview, String title)
    {
        super.onReceivedTitle(webview, title);
        if (chromeClient != null)
        {
            chromeClient.onReceivedTitle(webview, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView imgSrc, String s1, boolean flag)
    {
        super.onReceivedTouchIconUrl(imgSrc, s1, flag);
        if (chromeClient != null)
        {
            chromeClient.onReceivedTouchIconUrl(imgSrc, s1, flag);
        }
    }

    @Override
    public void onRequestFocus(WebView webview)
    {
        super.onRequestFocus(webview);
        if (chromeClient != null)
        {
            chromeClient.onRequestFocus(webview);
        }
    }

    @Override
    public void onShowCustomView(View view, int i, CustomViewCallback customviewcallback)
    {
        // The same CustomViewCallback reaches both implementations.
        super.onShowCustomView(view, i, customviewcallback);
        if (chromeClient != null)
        {
            chromeClient.onShowCustomView(view, i, customviewcallback);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customviewcallback)
    {
        super.onShowCustomView(view, customviewcallback);
        if (chromeClient != null)
        {
            chromeClient.onShowCustomView(view, customviewcallback);
        }
    }
}
