package com.cyvorio.base.service.share;

import android.app.Activity;

/**
 * The app's share service ("service_share"): shares content to QQ, QZone, WeChat and WeChat
 * Moments and reports the outcome to the listener.
 */
public interface ShareService {
    /**
     * Readies the share SDK for the activity.
     */
    void showGuide(Activity activity);

    void shareToQQ(Activity activity, ShareContent content, ShareListener listener);

    void shareToQZone(Activity activity, ShareContent content, ShareListener listener);

    void shareToWeChat(Activity activity, ShareContent content, ShareListener listener);

    void shareToWeChatMoments(Activity activity, ShareContent content, ShareListener listener);
}
