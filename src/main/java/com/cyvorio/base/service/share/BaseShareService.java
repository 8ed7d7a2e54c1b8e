/*
 * Shares a ShareContent to QQ, QZone, WeChat or WeChat Moments through ShareSDK. Each public share
 * method picks the platform name and wraps the caller's listener, with this service and the
 * activity, in its own callback object. It then hands both to the private share method, which
 * readies the SDK for the activity, looks up the platform and sends the content as a web page.
 * showGuide runs the same SDK setup, but through TaskRunner.post.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;

import com.solsabex.framework.utils.TaskRunner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * ShareService on ShareSDK: each share goes to the named platform as a web page, and its outcome
 * is passed to the listener and toasted.
 */
public class BaseShareService implements ShareService {

    @Override
    public void showGuide(Activity activity) {
        // Handed to TaskRunner.post here, whereas share runs the same initializer directly on the
        // calling thread.
        TaskRunner.post(new ShareSdkInitializer(this, activity));
    }

    @Override
    public void shareToQQ(Activity activity, ShareContent content, ShareListener listener) {
        share(activity, "QQ", content, new ShareCallbackWithToast(this, listener, activity));
    }

    @Override
    public void shareToQZone(Activity activity, ShareContent content, ShareListener listener) {
        share(activity, "QZone", content, new ShareCallbackWithToastAlt(this, listener, activity));
    }

    @Override
    public void shareToWeChat(Activity activity, ShareContent content, ShareListener listener) {
        share(activity, "Wechat", content, new ShareCallbackWithToastSecond(this, listener, activity));
    }

    @Override
    public void shareToWeChatMoments(Activity activity, ShareContent content, ShareListener listener) {
        share(activity, "WechatMoments", content, new ShareCallbackWithToastThird(this, listener, activity));
    }

    private void share(Activity activity, String platformName, ShareContent content, PlatformActionListener callback) {
        // Setup runs before every share, so ShareSDK.getPlatform below is only asked after the SDK
        // has been readied for this activity.
        new ShareSdkInitializer(this, activity).run();
        Platform platform = ShareSDK.getPlatform(platformName);
        // A missing platform or null content ends the share quietly: no callback is attached, so
        // the listener hears nothing.
        if (platform == null || content == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(content.title);
        params.setTitleUrl(content.titleUrl);
        params.setText(content.text);
        params.setImageUrl(content.imageUrl);
        params.setUrl(content.url);
        params.setSite(content.site);
        params.setSiteUrl(content.siteUrl);
        // The callback is attached before share is called, so the SDK's outcome for this share
        // reaches the wrapping callback.
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
