package com.cyvorio.wb.student.modules.common.question;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.solsabex.framework.log.Logger;

class HybridWebViewClient extends WebViewClient {
    final SingleQuestionFragment fragment;

    HybridWebViewClient(SingleQuestionFragment questionFragment) {
        super();
        this.fragment = questionFragment;
    }

    /**
     * Matches exact method names; loadError and any unknown or empty name do nothing.
     */
    private void onCallMethod(String method, Map params) {
        Logger.debug("shouldOverrideUrlLoading[onCallMethod]", method);
        if(!TextUtils.isEmpty(method)) {
            if(method.equals("dataLoadFinished")) {
                Logger.info("tag", "JS_FUNCTION_DATA_LOAD_FINISHED");
                // imageSrcs is replaced before parsing, so if srcs is not valid JSON the list
                // stays empty and preloadImages is still called.
                String srcs = (String)params.get("srcs");
                this.fragment.imageSrcs = new ArrayList();
                try {
                    JSONArray srcArray = new JSONArray(srcs);
                    if(srcArray.length() > 0) {
                        int index;
                        for(index = 0; index < srcArray.length(); ++index) {
                            String src = (String)srcArray.get(index);
                            this.fragment.imageSrcs.add(src);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                // preloadImages gets the raw srcs string rather than the parsed list.
                this.fragment.preloadImages(this.fragment.webView, srcs);
            }
            else if(method.equals("openImage")) {
                // A missing or non-numeric index throws NumberFormatException, which the catch in
                // shouldOverrideUrlLoading absorbs. The preview gets the imageSrcs list saved by
                // an earlier dataLoadFinished.
                int imageIndex = Integer.valueOf(((String)params.get("index"))).intValue();
                String src = (String)params.get("src");
                this.fragment.showImagePreview(imageIndex, this.fragment.imageSrcs);
            }
            else if(method.equals("loadError")) {
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // answerChecked is set before onQuestionLoaded runs, and loadingStarted is cleared only
        // after it, so that call still sees loading in progress.
        this.fragment.answerChecked = true;
        this.fragment.onQuestionLoaded();
        this.fragment.loadingStarted = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This mirrors onPageFinished: answerChecked is cleared before checkPlaybackVisible, and
        // loadingStarted is set only after it.
        this.fragment.answerChecked = false;
        this.fragment.checkPlaybackVisible();
        this.fragment.loadingStarted = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("hybrid://", "url: " + url);
        // Every path returns true, so the WebView never navigates itself; URLs without the hybrid
        // scheme are simply dropped.
        if(!url.startsWith("hybrid://")) {
            return true;
        }

        try {
            String body = url.replace("hybrid://", "").trim();
            Logger.debug("shouldOverrideUrlLoading[body]: ", body);
            if(body.indexOf("?") != -1) {
                String method = body.substring(0, body.indexOf("?"));
                Logger.debug("shouldOverrideUrlLoading[method]: ", method);
                String paramsString = body.replace(method + "?", "");
                Logger.debug("shouldOverrideUrlLoading[paramsString]: ", paramsString);
                // A URL that ends right after ? has an empty parameter string and is dispatched
                // with an empty map.
                if(!TextUtils.isEmpty(paramsString)) {
                    String[] pairs = paramsString.split("&");
                    Map params = new HashMap();
                    int index = 0;
                    while(index < pairs.length) {
                        // A pair with no "=" makes pair[1] throw, which drops the
                        // whole call; a later duplicate key overwrites an earlier one.
                        String[] pair = pairs[index].split("=", 2);
                        params.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
                        ++index;
                    }

                    this.onCallMethod(method, params);
                }
                else {
                    this.onCallMethod(method, new HashMap());
                }
            }
            else {
                this.onCallMethod(url.replace("hybrid://", ""), new HashMap());
            }
        }
        catch(Exception e) {
            // Any failure while splitting, decoding or handling is only printed, and the URL still
            // counts as handled.
            e.printStackTrace();
        }

        return true;
    }
}
