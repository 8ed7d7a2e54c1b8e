package com.cyvorio.wb.student.modules.homework;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.ToastUtils;

import org.apache.http.message.BasicNameValuePair;

class QuestionWebViewClient extends WebViewClient {
    final BaseWebViewQuestionListFragment fragment;

    QuestionWebViewClient(BaseWebViewQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadResource(
            WebView webView,
            String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.debug("BaseWebViewQuestionListFragment", "onPageFinished" + url);
        // Pairs with clearDataReady in onPageStarted, so data counts as ready only between a
        // finished load and the next start.
        this.fragment.setDataReady();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Logger.debug("BaseWebViewQuestionListFragment", "onPageStart" + url);
        this.fragment.clearDataReady();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        ToastUtils.showToast(this.fragment.getActivity(), "操作异常");
    }

    /**
     * 点击链接跳转
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.debug("shouldOverrideUrlLoading..", url);
        // This is a substring match, so the prefix may appear anywhere; replace then removes every
        // occurrence of it.
        if (url.contains("hybird://")) {
            try {
                String body = url.replace("hybird://", "").trim();
                Logger.debug("shouldOverrideUrlLoading..body", body);
                if (body.indexOf("?") != -1) {
                    String method = body.substring(0, body.indexOf("?"));
                    Logger.debug("shouldOverrideUrlLoading..method", method);
                    String query = body.replace(method + "?", "");
                    Logger.debug("shouldOverrideUrlLoading..query", query);
                    if (!TextUtils.isEmpty(query)) {
                        String[] params = query.split("&");
                        BasicNameValuePair[] pairs = new BasicNameValuePair[params.length];
                        for (int i = 0; i < params.length; i++) {
                            String param = params[i];
                            // The -1 limit keeps an empty value, so "a=" gives key "a" and value
                            // "". A param with no "=" has no second element and throws; the catch
                            // prints it, and no call is made.
                            String[] keyValue = param.split("=", -1);
                            pairs[i] = new BasicNameValuePair(keyValue[0], keyValue[1]);
                        }
                        this.fragment.onCallMethod(method, pairs);
                    } else {
                        // A "?" with nothing after it still calls the method, with one pair whose
                        // name and value are both empty. The no-"?" case below passes an empty
                        // array instead.
                        BasicNameValuePair[] emptyPairs = new BasicNameValuePair[1];
                        emptyPairs[0] = new BasicNameValuePair("", "");
                        this.fragment.onCallMethod(method, emptyPairs);
                    }
                } else {
                    String methodName = url.replace("hybird://", "");
                    BasicNameValuePair[] noPairs = new BasicNameValuePair[0];
                    this.fragment.onCallMethod(methodName, noPairs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True for every URL, so the WebView never loads a link itself, and links without the
        // prefix are dropped.
        return true;
    }
}
