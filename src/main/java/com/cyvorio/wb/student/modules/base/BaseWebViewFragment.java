package com.cyvorio.wb.student.modules.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;

/**
 * 所有与Web界面相关的操作继承这个Fragment
 */
public class BaseWebViewFragment extends BaseUIFragment {

    private WebView webView;

    /**
     * Created with the fragment and reused for every WebView passed to setWebView.
     */
    private WebChromeClient chromeClient = new WebChromeClientImpl(this);
    private WebViewClient webViewClient = new WebViewClientImpl(this);

    /**
     * 加载前的准备，默认不做任何事
     */
    public static void onPrepareLoad() {
    }


    /**
     * 判断是否拦截返回按钮
     */
    public static boolean shouldInterceptBack() {
        return true;
    }

    /**
     * 加载结束后的释放，默认不做任何事
     */
    public static void onReleaseLoad() {
    }

    /**
     * 进度变化
     */
    public void onLoadProgress(int progress) {
    }

    /**
     * webview准备加载完成
     */
    public void onWebViewReady() {
    }


    /**
     * 设置WebView<br>
     */
    public final void setWebView(WebView webView) {
        // The WebView must not be null. The clients are wired here and JavaScript is turned on.
        this.webView = webView;
        this.webView.setWebChromeClient(chromeClient);
        this.webView.setWebViewClient(webViewClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Lets pages size themselves from their viewport meta tag.
        this.webView.getSettings().setUseWideViewPort(true);
    }


    @Override
    public void onDestroyViewSafe() {
        super.onDestroyViewSafe();
    }

}
