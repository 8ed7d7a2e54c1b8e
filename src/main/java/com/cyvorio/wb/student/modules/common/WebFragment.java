/*
 * Fragment hosting a HybirdWebView that loads from the network only, driven by the arguments
 * title, url, noTitleBar and source. The view is built in onCreateViewImpl and the URL is loaded
 * at the end of onViewCreatedImpl; with no network, an empty view with a retry action appears
 * instead. Page callbacks update the header: a title from the page on first load, a close button
 * once history exists, and a reload footer after an error. JavaScript bridge calls arrive in
 * onCallMethod and go to ShareBridge or a MessageRouter, while the package's listener classes use
 * the package-private webView, loadFailed and shareService fields. When source is
 * "params_from_pk_activity", back presses, finish and destroy each post a WebPageClosedEvent.
 */
package com.cyvorio.wb.student.modules.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.MessageRouter;
import com.cyvorio.wb.student.modules.event.WebPageClosedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Hashtable;

public class WebFragment extends BaseWebFragment {

    /**
     * Caller tag read from the arguments; only the value "params_from_pk_activity" changes
     * behaviour.
     */
    public String source;
    private String title;
    public String url;

    private boolean noTitleBar;
    HybirdWebView webView;

    /**
     * Set by onReceivedError and cleared by ReloadClickListener.
     */
    boolean loadFailed = false;

    /**
     * Lets onPageFinished take the page title on the first finished load only.
     */
    private boolean titlePending = true;
    ShareService shareService;

    /**
     * Does nothing for an empty url. Without network it shows the error message with a retry
     * listener that calls this method again. Otherwise it loads url into the web view, which must
     * already exist.
     */
    final void loadContent() {
        if (!TextUtils.isEmpty(url)) {
            if (!NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
                getEmptyView().setOnClickListener(new RetryClickListener(this));
                getEmptyView().showErrorMessage("没有网络连接");
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onPageStarted() {
        super.onPageStarted();
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Flags the failure and offers a reload action in the footer; the cast assumes the UI
        // helper is a BlockadePageHelper.
        super.onReceivedError(errorCode, description, failingUrl);
        loadFailed = true;
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showIconAndAction(R.drawable.comm_refresh_btn_selector,
                "点击重新加载", new ReloadClickListener(this));
    }

    /**
     * Reads the arguments, which must be non-null, and fetches the share service under the
     * "service_share" name for ShareBridge. The title bar is shown only when a title argument was
     * given.
     */
    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setAnimationType(FragmentAnimation.RIGHT_TO_LEFT);
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        noTitleBar = getArguments().getBoolean("noTitleBar");
        source = getArguments().getString("source");

        shareService = (ShareService) getActivity().getSystemService("service_share");
        if (TextUtils.isEmpty(title)) {
            setTitleBarVisible(false);
        } else {
            setTitleBarVisible(true);
        }
    }

    /**
     * Runs after onCreateViewImpl, so webView exists when loadContent is called last. With no
     * title argument, style 1 is used and onPageFinished fills the title later; otherwise style 0
     * shows the given title.
     */
    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        if (TextUtils.isEmpty(title)) {
            setTitleStyle(1);
        } else {
            setTitleStyle(0);
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(title);
        }
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackListener(new WebBackClickListener(this));
        loadContent();
    }

    /**
     * Each time the fragment is shown again, a page whose URL lacks "index.html" is reloaded. An
     * exception here, such as from a null URL before any load, is printed and ignored.
     */
    @Override
    public void onStateChanged(boolean show) {
        super.onStateChanged(show);
        if (show) {
            try {
                if (webView != null && !webView.getUrl().contains("index.html")) {
                    webView.reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The back key is consumed only when the web view can go back; otherwise it falls to the base
     * class. The close event is posted before that check, so it also goes out when the press only
     * navigates back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (source != null && source.equals("params_from_pk_activity")) {
                EventBus.getDefault().post(new WebPageClosedEvent());
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bridge entry point: "doShare" and "openNewWindow" go to a fresh ShareBridge and are reported
     * as handled. Other names try MessageRouter first; if it does not handle the name or throws,
     * the base class decides.
     */
    @Override
    public boolean onCallMethod(String methodName, Hashtable<String, String> parameters) {
        boolean result;
        final ShareBridge bridge = new ShareBridge(this);
        if ("doShare".equals(methodName)) {
            bridge.share(parameters.get("platform"),
                    parameters.get("data"),
                    parameters.get("jsCallBack"));
            result = true;

        } else if ("openNewWindow".equals(methodName)) {
            bridge.openNewWindow(parameters.get("title"),
                    parameters.get("url"));
            result = true;
        } else {
            try {
                if (new MessageRouter(this)
                        .dispatchUrlCommand(methodName, parameters)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = super.onCallMethod(methodName, parameters);
        }
        return result;
    }

    /**
     * The view returned by the base call is not used; the new web view becomes the content. App
     * cache is off and the cache mode is LOAD_NO_CACHE, so pages come from the network. DOM
     * storage and the database stay enabled, with the database kept in the app cache directory.
     */
    @Override
    public View onCreateViewImpl(Bundle bundle) {
        super.onCreateViewImpl(bundle);
        webView = new HybirdWebView(getActivity());
        setWebView(webView);
        // Identifies the app to the server, e.g. "AppOS/android AppFrom/cyvoRio AppVersion/" plus
        // the installed version name.
        webView.getSettings().setUserAgentString("AppOS/android" + " AppFrom/cyvoRio" + " AppVersion/" + VersionUtils.getVersionName(getActivity()));
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        webView.setBackgroundColor(getResources().getColor(R.color.window_bg));
        return webView;
    }

    /**
     * Takes the page title into the header only on the first finished load, and only when the
     * title bar is not disabled and no title argument was given. Once the web view has history,
     * the close button appears, wired to finish; otherwise it is hidden.
     */
    @Override
    public void onPageFinished() {
        super.onPageFinished();
        if (titlePending && !noTitleBar && TextUtils.isEmpty(title)) {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(webView.getTitle());
        }
        titlePending = false;
        if (webView.canGoBack()) {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setCloseVisibility(View.VISIBLE);
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setCloseListener(new CloseClickListener(this));
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setCloseVisibility(View.GONE);
        }
    }

    /**
     * Ignores an empty url; otherwise it stores the url and loads it at once, so the web view must
     * already exist.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            webView.loadUrl(this.url);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Posts the close event for the matching source, then destroys the web view if it was created.
     */
    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (source != null && source.equals("params_from_pk_activity")) {
            EventBus.getDefault().post(new WebPageClosedEvent());
        }
        if(webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (source != null && source.equals("params_from_pk_activity")) {
            EventBus.getDefault().post(new WebPageClosedEvent());
        }
    }
}
