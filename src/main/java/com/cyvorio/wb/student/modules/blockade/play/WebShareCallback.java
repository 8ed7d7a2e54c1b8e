/*
 * Reports a share's outcome back to the web page. Cancel, complete and error each call the owning
 * fragment's invokeJsCallback with the stored callback id and a single status word: cancel,
 * success or fail.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;

import java.util.HashMap;

class WebShareCallback implements ShareListener {
    final WebJsBridge bridge;
    final String callbackId;

    WebShareCallback(WebJsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // With a null or empty callback id, none of the three callbacks makes any call.
        if (!TextUtils.isEmpty(this.callbackId)) {
            bridge.owner.invokeJsCallback(this.callbackId, new String[]{"cancel"});
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        if (!TextUtils.isEmpty(this.callbackId)) {
            bridge.owner.invokeJsCallback(this.callbackId, new String[]{"success"});
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable th) {
        if (!TextUtils.isEmpty(this.callbackId)) {
            bridge.owner.invokeJsCallback(this.callbackId, new String[]{"fail"});
        }
    }
}
