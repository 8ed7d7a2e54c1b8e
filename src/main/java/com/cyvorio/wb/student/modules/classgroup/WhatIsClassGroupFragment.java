/*
 * Shows a help page in a hybrid web view with caching turned off. A load error records its code,
 * shows a toast, and reveals a retry view together with the empty view. A finished page hides both
 * again only while no error code has been recorded. The web view is destroyed along with the
 * fragment.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;

public class WhatIsClassGroupFragment extends BaseWebFragment {
    HybirdWebView webView;
    private View helpView;
    /**
     * Holds the last code passed to onReceivedError and stays 0 until an error arrives;
     * onPageFinished hides the retry view only while it is 0.
     */
    int errorCode;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle args) {
        getTitleBar().setTitle("班群是什么");
        webView = new HybirdWebView(getActivity());
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebView(webView);
        // The page path is appended to the base URL that ApiUrls returns.
        webView.loadUrl(ApiUrls.getBaseUrl() + "code/2.2.2/classwhatghost.html");
        return webView;
    }

    @Override
    public void onReceivedError(final int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        this.errorCode = errorCode;
        Toast.makeText(getActivity(), "页面加载失败", Toast.LENGTH_SHORT).show();
        // The retry view is looked up, and its click listener set, only on the first error; later
        // errors just make it visible again.
        if (this.helpView == null) {
            this.helpView = this.getView().findViewById(R.id.tinyclear_error_retry);
            this.helpView.setOnClickListener(new WhatIsClassGroupRetryListener(this));
        }
        this.helpView.setVisibility(View.VISIBLE);
        getEmptyView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {
        // Hide the retry button once a page loads without error
        if (errorCode == 0 && null != helpView) {
            helpView.setVisibility(View.GONE);
            getEmptyView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // The web view is destroyed after the base class has finished its own teardown.
        webView.destroy();
    }
}
