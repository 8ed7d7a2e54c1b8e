/*
 * Share outcome listener that reports back to the web page by calling the JS function named by tag
 * with "cancel", "success" or "fail". A null or empty tag makes every outcome a no-op, and the
 * platform and code arguments are ignored.
 */
package com.cyvorio.wb.student.modules.common;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.util.HashMap;

class ShareCallback implements ShareListener {

    final ShareBridge bridge;
    final String tag;

    ShareCallback(ShareBridge bridge, String tag) {
        this.bridge = bridge;
        this.tag = tag;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (!TextUtils.isEmpty(tag))
            ImageUtils2.callJsFunction(bridge.fragment.webView, tag, "cancel");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (!TextUtils.isEmpty(tag))
            ImageUtils2.callJsFunction(bridge.fragment.webView, tag, "success");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (!TextUtils.isEmpty(tag))
            ImageUtils2.callJsFunction(bridge.fragment.webView, tag, "fail");

    }
}
