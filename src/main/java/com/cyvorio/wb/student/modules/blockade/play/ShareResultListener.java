/*
 * Logs analytics events for the outcome of sharing from a PKResultFragment. Each of the cancel,
 * success and failure callbacks maps the platform name to one of three event names for that
 * outcome.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.HashMap;

class ShareResultListener
    implements ShareListener
{

    ShareResultListener(PKResultFragment fragment)
    {
        this.fragment = fragment;
    }
	
    @Override
    public void onCancel(Platform platform, int action)
    {
        // Each callback overwrites the shared platformName field, so it holds the name from the
        // most recent callback.
        platformName = platform.getDb().getPlatformNname();
        // Names are compared without regard to case; a name matching none of the three, or a null
        // name, logs no event.
        if("Wechat".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_cancel", null);
        else
        if("WechatMoments".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_circle_cancel", null);
        else
        if("QQ".equalsIgnoreCase(platformName))
            EventLogger.logEvent("pk_win_share_qq_cancel", null);
    }

    @Override
	public void onComplete(Platform platform, int action, HashMap result)
    {
        // Uses the same three-way match as onCancel, but logs success events.
        platformName = platform.getDb().getPlatformNname();
        if("Wechat".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_success", null);
        else
        if("WechatMoments".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_circle_success", null);
        else
        if("QQ".equalsIgnoreCase(platformName))
            EventLogger.logEvent("pk_win_share_qq_success", null);
    }

    @Override
	public void onError(Platform platform, int action, Throwable throwable)
    {
        // Failure events follow the same three-way match.
        platformName = platform.getDb().getPlatformNname();
        if("Wechat".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_fail", null);
        else
        if("WechatMoments".equalsIgnoreCase(platformName))
            EventLogger.logEvent("share_pk_win_wx_circle_fail", null);
        else
        if("QQ".equalsIgnoreCase(platformName))
            EventLogger.logEvent("pk_win_share_qq_fail", null);
    }

    final PKResultFragment fragment;
    String platformName;
}
