/*
 * Logs a share-result analytics event for the invite screen, picking the event from the platform
 * name and the callback kind: cancel, complete or error. Each callback first stores the platform
 * name in a field, then matches it case-insensitively against four names. A platform outside those
 * four logs nothing.
 */
package com.cyvorio.wb.student.modules.profile;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.HashMap;

class InviteShareListener implements ShareListener {
    final InviteFragment fragment;
    /**
     * Holds the name from the most recent callback only, since each callback overwrites it before
     * use.
     */
    String platformName;

    InviteShareListener(InviteFragment f) {
        fragment = f;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // The literal is on the left of equalsIgnoreCase, so a null name matches no branch instead
        // of throwing.
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechat_cancle", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechatmoment_cancle", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qq_cancle", null);
        } else if ("QZone".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qzone_cancle", null);
        }
    }
    @Override
    public void onComplete(Platform platform, int action, HashMap result) {
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechat_success", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechatmoment_success", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qq_success", null);
        } else if ("QZone".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qzone_success", null);
        }
    }
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechat_fail", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_wechatmoment_fail", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qq_fail", null);
        } else if ("QZone".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("invite_share_qzone_fail", null);
        }
    }
}
