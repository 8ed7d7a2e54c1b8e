/*
 * Hosts a hybrid web page and answers the calls its JavaScript makes into the app. onCallMethod
 * receives each call by method name, with a table of string arguments. It builds a fresh
 * WebJsBridge around this fragment and passes it sharing, manual updates, right-menu and
 * new-window requests. Alerts, sound, exit and browser launches are handled here directly. The
 * current alert dialog is kept in a field so that a second alert replaces the first, and
 * invokeJsCallback is the public way to answer the page with at most one value.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.log.Logger;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;

import java.util.Hashtable;

/**
 * 封装通用的WEBVIEW_js接口
 */
public class BaseWebViewFragment extends BaseWebFragment {

    ShareService shareService;
    private SyncController manualService;
    /**
     * The alert currently shown for a showAlert call, kept so the next showAlert can dismiss it
     * before opening its own.
     */
    private Dialog alertDialog;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Both services are fetched from the activity's getSystemService under custom names, and
        // the casts throw if the activity returns an object of another type.
        shareService = (ShareService) getActivity().getSystemService("service_share");
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");

    }

    /**
     * Calls the page's JavaScript callback with the given answer, e.g. cb("confirm"); the
     * callers pass no answer or one.
     */
    public void invokeJsCallback(String callback, String[] params) {
        // Elements after the first are dropped, and an empty array makes the callback receive
        // null.
        getWebView().callJsMethod(callback, params.length > 0 ? params[0] : null);
    }

    @Override
    public void onWebViewCreated(HybirdWebView webView) {
        super.onWebViewCreated(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onCallMethod(String jsMethod, Hashtable<String, String> params) {
        // Starts true and turns false only when jsMethod matches none of the names below, so the
        // return value tells the caller whether this fragment handled the call.
        boolean bResult = true;
        Logger.d("devlog", "onCallMethod : " + jsMethod);
        // A new bridge is built for every call, so nothing carries over between calls; each bridge
        // acts on this fragment.
        WebJsBridge bridge = new WebJsBridge(BaseWebViewFragment.this);
        if ("doShare".equals(jsMethod)) {
            bridge.shareToPlatform(params.get("platform"), params.get("data"), params.get("jsCallBack"));
        } else if ("updateManual".equals(jsMethod)) {
            bridge.onCloseRequested(params.get("manualValue"));
        } else if ("showRightMenu".equals(jsMethod)) {
            // Only this branch checks for a null params table, and it passes empty strings for the
            // text and callback in that case.
            bridge.invokeHostMethod(params == null ? "" : params.get("txt"), params == null ? "" : params.get("jsCallBack"));
        } else if ("showAlert".equals(jsMethod)) {
            String title = params.get("title");
            String msg = params.get("msg");
            String callbackString = params.get("jsCallBack");
            String rightButtonTxt = params.get("confirmTxt");
            String leftButtonTxt = params.get("cancelTxt");
            // Dismissing first means at most one alert from the page is on screen at a time.
            if(alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // Defaults apply only when both button texts are empty. If just one is given, both
            // pass through as they are: confirmTxt "OK" with no cancelTxt gives a null left-button
            // text. The two cases also wrap the same callback name in different listener classes.
            if(TextUtils.isEmpty(rightButtonTxt) && TextUtils.isEmpty(leftButtonTxt)) {
                alertDialog = DialogHelper.createMessageDialog(getActivity(), title, "确定", "取消", msg, new BaseWebViewConfirmListener(BaseWebViewFragment.this, callbackString));
            }else {
                alertDialog = DialogHelper.createMessageDialog(getActivity(), title, rightButtonTxt, leftButtonTxt, msg, new DialogCallback(BaseWebViewFragment.this, callbackString));
            }
            alertDialog.show();
        } else if ("openNewWindow".equals(jsMethod)) {
            bridge.openWebPage(params.get("title"), params.get("url"), params.get("hasAnim"));
        } else if ("playMusic".equals(jsMethod)) {
            String type = params.get("type");
            String soundName = params.get("name");
            // A missing or empty sound name skips playback, and looping is on only when looper is
            // exactly "1".
            if (!TextUtils.isEmpty(soundName)) {
                ((BlockadePageHelper) getUIFragmentHelper()).playMusic(soundName, "1".equals(params.get("looper")));
            }
        } else if ("exit".equals(jsMethod)) {
            String shouldRefresh = params.get("refresh");
            // The fragment is finished before the reload check. The previous page is reloaded only
            // when refresh is exactly "1" and that page is a WebFragment.
            finish();
            if ("1".equals(shouldRefresh) && getPreviousFragment() != null && getPreviousFragment() instanceof WebFragment) {
                ((WebFragment) getPreviousFragment()).reloadPage();
            }
        }  else if ("openBrowser".equals(jsMethod)) {
            String url = params.get("url");
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The browsable category limits the targets to activities that accept links, and
                // clearing the component and selector leaves the target to be resolved from the
                // URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            }
        } else {
            bResult = false;
        }
        return bResult;
    }
}
