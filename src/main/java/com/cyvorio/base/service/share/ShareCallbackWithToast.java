/*
 * Adapts ShareSDK's PlatformActionListener so that each outcome of a share action is first
 * forwarded to an optional ShareListener and then shown as a short toast on the given activity.
 * All three callbacks follow one pattern: check the listener for null, pass the platform, action
 * code and any result or throwable through unchanged, then toast.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallbackWithToast implements PlatformActionListener {
    final BaseShareService service;
    /**
     * May be null; every callback checks it and still shows its toast when it is absent.
     */
    private final ShareListener listener;
    private final Activity activity;

    @Override
    public void onCancel(Platform platform, int action) {
        if (this.listener != null) {
            this.listener.onCancel(platform, action);
        }
        // The listener runs before the toast.
        Toast.makeText(this.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }

    ShareCallbackWithToast(BaseShareService baseShareService, ShareListener shareListener, Activity activity) {
        this.service = baseShareService;
        this.listener = shareListener;
        this.activity = activity;
    }

    /**
     * The SDK's result map is handed on as is; if the listener throws, the exception propagates
     * and no toast appears.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        if (this.listener != null) {
            this.listener.onComplete(platform, action, result);
        }
        Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The throwable goes only to the listener; the toast text is fixed and carries no error
     * detail.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (this.listener != null) {
            this.listener.onError(platform, action, throwable);
        }
        Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
