/*
 * Callback that receives each parsed push message from the registry.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import com.cyvorio.wb.student.base.bean.PushInfo;

public interface PushMessageListener {
    public void onPushMessage(PushInfo info);
}
