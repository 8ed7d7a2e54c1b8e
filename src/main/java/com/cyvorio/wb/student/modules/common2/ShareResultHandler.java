package com.cyvorio.wb.student.modules.common2;

import cn.sharesdk.framework.Platform;
import com.cyvorio.base.service.share.ShareListener;

import java.util.HashMap;

public class ShareResultHandler implements ShareListener {
    String platformName;

    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
        this.platformName = paramPlatform.getDb().getPlatformNname();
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
    public void onComplete(Platform paramPlatform, int paramInt, HashMap paramHashMap) {
        this.platformName = paramPlatform.getDb().getPlatformNname();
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
    public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
        this.platformName = paramPlatform.getDb().getPlatformNname();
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
