/*
 * Keeps the listeners for parsed push messages and calls each one, in the order it was added, for
 * every dispatched PushInfo.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import com.cyvorio.wb.student.base.bean.PushInfo;

import java.util.ArrayList;
import java.util.List;

public class PushListenerRegistry {

    private List listeners = new ArrayList();

    public void dispatchMessage(PushInfo info) {
        // Listeners must not add or remove themselves inside onPushMessage, because changing the
        // ArrayList during this loop throws ConcurrentModificationException.
        for (Object listener : listeners) {
            ((PushMessageListener) listener).onPushMessage(info);
        }
    }

    public void addListener(PushMessageListener listener) {
        // Duplicates, judged by equals, are ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushMessageListener listener) {
        listeners.remove(listener);
    }

}
