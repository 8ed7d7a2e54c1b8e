/*
 * Bridges ShareSDK share outcomes to an optional ShareListener and a toast: cancel, complete and
 * error each call the listener first, when one is set, and then show a fixed short message on the
 * stored activity.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

// 分享回调（弹出toast）变体1
class ShareCallbackWithToastAlt implements PlatformActionListener {
    final BaseShareService service;
    /**
     * Nullable; a null listener skips forwarding but the toast is still shown.
     */
    private final ShareListener listener;
    private final Activity activity;

    ShareCallbackWithToastAlt(BaseShareService baseShareService, ShareListener shareListener, Activity activity) {
        this.service = baseShareService;
        this.listener = shareListener;
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (this.listener != null) {
            this.listener.onCancel(platform, action);
        }
        Toast.makeText(this.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }

    /**
     * The result map from the SDK is passed to the listener unmodified.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        if (this.listener != null) {
            this.listener.onComplete(platform, action, result);
        }
        Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the listener sees the throwable; the user just gets the fixed failure toast.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (this.listener != null) {
            this.listener.onError(platform, action, throwable);
        }
        Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
