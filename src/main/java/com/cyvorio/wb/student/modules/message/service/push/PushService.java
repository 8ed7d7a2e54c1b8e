/*
 * Contract for the push service: starting the push SDK, exposing its listener registry, and
 * dispatching received messages.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;

import com.cyvorio.wb.student.base.bean.PushInfo;

/**
 * 推送服务
 */
public interface PushService {


    public void startPush(Context context);

    /**
     *
     * @return 推送消息监听器的注册表
     */
    public PushListenerRegistry getRegistry();

    /**
     * 分发推送的消息
     */
    public void dispatchMessage(PushInfo info);


}
