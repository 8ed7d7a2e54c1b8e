/*
 * Shows a banner's web page inside the fragment. The URL comes from the BUNDLE_KEY_BANNER_URL
 * argument and is loaded into a WebView with JavaScript enabled, a wide viewport and no cache.
 * Back presses step through the WebView's history first, and fall through to the base fragment
 * only when there is no page to go back to.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

public class BannerDetailFragment extends BaseUIFragment {

    private WebView webView;

    public BannerDetailFragment() {
    }

    @Override
    public void onCreateImpl(android.os.Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        setAnimationType(FragmentAnimation.ANIM_NONE);
        setTitleStyle(0);
    }

    @Override
    public void onViewCreatedImpl(View view, android.os.Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("学习小站");
        // getArguments() must be non-null here; a missing key yields a null URL.
        String url = getArguments().getString("BUNDLE_KEY_BANNER_URL");
        webView = (WebView) view.findViewById(R.id.banner_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebViewClient(new BannerDetailWebClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Returning true consumes the back key, so the fragment stays open while the page still
        // has history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public View onCreateViewImpl(android.os.Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_banner_detail, null);
    }
}
