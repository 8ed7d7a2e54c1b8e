/*
 * Records share outcomes as analytics events. Each callback reads the platform's name, stores it
 * in platformName, and compares it case-insensitively against three platform names. For a match it
 * logs a fixed event for that platform and outcome through EventLogger, with null extra data. The
 * first match returns, and a name matching none of the three logs nothing.
 */
package com.cyvorio.wb.student.modules.common2;

import cn.sharesdk.framework.Platform;
import com.cyvorio.base.service.share.ShareListener;

import java.util.HashMap;

public class ShareResultHandler implements ShareListener {
    /**
     * Holds the platform name from the most recent callback; each call overwrites it, and nothing
     * in this class reads it.
     */
    String platformName;

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel, complete and error follow the same pattern, logging an event whose name ends in
        // cancel, success or fail.
        this.platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_cancel", null);
            return;
        }
        if ("WechatMoments".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_circle_cancel", null);
            return;
        }
        if ("QQ".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("score_extra_share_qq_cancel", null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap result) {
        this.platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_success", null);
            return;
        }
        if ("WechatMoments".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_circle_success", null);
            return;
        }
        if ("QQ".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("score_extra_share_qq_success", null);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        this.platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_fail", null);
            return;
        }
        if ("WechatMoments".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("share_score_extra_wx_circle_fail", null);
            return;
        }
        if ("QQ".equalsIgnoreCase(this.platformName)) {
            EventLogger.logEvent("score_extra_share_qq_fail", null);
        }
    }
}
