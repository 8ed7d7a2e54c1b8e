package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.cyvorio.wb.student.base.bean.PushInfo;

/**
 * Connects the push SDK to the in-app listener registry.
 */
public class PushServiceImpl implements PushService {

    private PushListenerRegistry registry = new PushListenerRegistry();


    @Override
    public PushListenerRegistry getRegistry() {
        return registry;
    }

    @Override
    public void startPush(Context context) {

        // Any Throwable from the push SDK is logged and not rethrown, so start-up goes on without push.
        try{
                PushManager.startWork(context,0,"YOUR_BAIDU_PUSH_API_KEY") ;
        } catch (Throwable tr){
            Log.e("PushServiceImpl", "Push SDK failed to start", tr);
        }
    }

    @Override
    public void dispatchMessage(PushInfo info) {
        getRegistry().dispatchMessage( info);
    }
}
