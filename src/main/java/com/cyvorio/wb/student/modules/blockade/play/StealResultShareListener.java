/*
 * Logs the outcome of sharing a steal-win result. Cancel, complete and error each read the
 * platform name from the platform's db and map Wechat, WechatMoments or QQ to a distinct event
 * name, compared without regard to case. Any other name logs nothing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.HashMap;

class StealResultShareListener implements ShareListener {
    final StealResultFragment owner;
    /**
     * Every callback overwrites this with the latest platform's name; it carries nothing else
     * between calls.
     */
    String platformName;

    StealResultShareListener(StealResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Only the db's platform name decides the event; the code argument i is never read.
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_cancel", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_circle_cancel", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("steal_win_share_qq_cancel", null);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap) {
        // Same three-way mapping as onCancel, with the success event names.
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_success", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_circle_success", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("steal_win_share_qq_success", null);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable th) {
        // Same mapping again, with the fail event names.
        platformName = platform.getDb().getPlatformNname();
        if ("Wechat".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_fail", null);
        } else if ("WechatMoments".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("share_steal_win_wx_circle_fail", null);
        } else if ("QQ".equalsIgnoreCase(platformName)) {
            EventLogger.logEvent("steal_win_share_qq_fail", null);
        }
    }
}
