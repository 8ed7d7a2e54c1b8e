package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * AnalyzeQuestionFragment中的WebView事件处理
 *
 */


class AnalyzeWebViewClient extends WebViewClient {
    final AnalyzeQuestionFragment fragment;
    final WebView webView;

    AnalyzeWebViewClient(AnalyzeQuestionFragment f, WebView w) {
        this.fragment = f;
        this.webView = w;
    }

    /**
     * Unknown methods are ignored; unlike AnalyzeJsBridge, this path does not touch loading or
     * option states.
     */
    private void handleBridgeCall(String method, Map data) {
        Logger.debug("shouldOverrideUrlLoading[onCallMethod]", method);
        if (TextUtils.isEmpty(method)) return;
        if (method.equals("dataLoadFinished")) {
            String srcs = (String) data.get("srcs");
            // Replaced before parsing, so a JSON failure leaves only the items read so far.
            fragment.pendingVoices = new ArrayList<String>();

            try {
                JSONArray array = new JSONArray(srcs);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String item = (String) array.get(i);
                        fragment.pendingVoices.add(item);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.preloadImages(webView, srcs);
        } else if (method.equals("openImage")) {
            int index = Integer.valueOf((String) data.get("index"));
            String src = (String) data.get("src");
            fragment.showImagePreview(index, fragment.pendingVoices);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String data) {
        super.onPageFinished(webView, data);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.info("hybrid://", "url: " + url);
        // Non-hybrid URLs are consumed as well and nothing loads.
        if (!url.startsWith("hybrid://")) {
            return true;
        }
        try {
            String body = url.replace("hybrid://", "").trim();
            Logger.debug("shouldOverrideUrlLoading[body]: ", body);
            if (body.indexOf("?") != -1) {
                String methodName = body.substring(0, body.indexOf("?"));
                Logger.debug("shouldOverrideUrlLoading[method]: ", methodName);
                // Strips the method prefix and its '?', leaving only the query string.
                String paramsString = body.replace(methodName + "?", "");
                Logger.debug("shouldOverrideUrlLoading[paramsString]: ", paramsString);
                if (TextUtils.isEmpty(paramsString)) {
                    handleBridgeCall(methodName, new HashMap());
                } else {
                    String[] querys = paramsString.split("&");
                    Map data = new HashMap();
                    for (int i = 0; i < querys.length; i++) {
                        String membr = querys[i];
                        // A limit of -1 keeps empty values, so key= yields an empty string. A
                        // later duplicate key overwrites an earlier one. A pair without '=' has no
                        // p[1] and throws, which drops the whole call.
                        String[] p = membr.split("=", -1);
                        data.put(p[0], URLDecoder.decode(p[1], "UTF-8"));
                    }
                    handleBridgeCall(methodName, data);
                }
            } else {
                // Without '?', the whole body is the method name and the parameter map is empty.
                handleBridgeCall(url.replace("hybrid://", ""), new HashMap());
            }

        } catch (Exception e) {
            // A parse or decode error aborts the bridge call, but the URL is still consumed.
            e.printStackTrace();
        }
        return true;
    }

}
