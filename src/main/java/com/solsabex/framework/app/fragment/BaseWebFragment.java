package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.HybirdWebView;

import java.util.Hashtable;

/**
 * A page built around a HybirdWebView: the loading view covers the page while a page loads, and
 * the page's method calls (hybird://method/NAME) arrive in onCallMethod.
 */
public class BaseWebFragment extends BaseUIFragment {
    /**
     * Whether the loading view shows while a page loads.
     */
    boolean showLoading = true;
    private HybirdWebView webView;

    /**
     * Makes this page the host of the web view's page events and method calls.
     */
    public void setWebView(HybirdWebView webView) {
        this.webView = webView;
        if (webView != null) {
            webView.setHybirdWebListener(new WebFragmentCallback(this));
            webView.setWebViewClient(new WebFragmentClient(this));
            onWebViewCreated(webView);
        }
    }

    public HybirdWebView getWebView() {
        return webView;
    }

    /**
     * The web view has been set up; subclasses adjust it here.
     */
    public void onWebViewCreated(HybirdWebView webView) {
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * A method call from the page; true when it was handled. None is handled here.
     */
    public boolean onCallMethod(String method, Hashtable<String, String> params) {
        return false;
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * The page scrolled to currentY of maxY pixels.
     */
    public void onScroll(int currentY, int maxY) {
    }

    public void onPageStarted() {
    }

    public void onPageFinished() {
    }

    /**
     * Runs after onPageFinished: the loading view goes away.
     */
    void afterPageFinished() {
        if (showLoading) {
            hideLoading();
        }
    }

    public void onReceivedError(int errorCode, String description, String failingUrl) {
        hideLoading();
    }
}
