/*
 * Keeps registered update callbacks in insertion order and passes each check result to all of them
 * in turn, with the same force flag and either a status code or the version info; an empty list
 * makes no calls.
 */
package com.cyvorio.wb.student.base.update;

import com.cyvorio.wb.student.base.bean.AppVersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类说明：版本更新监听器列表
 */
public class UpdateListenerList {
    private List listeners;

    public UpdateListenerList() {
        listeners = new ArrayList();
    }


    /**
     * A listener already present, by equals, is not added again, so registering it twice still
     * gives only one call per result.
     */
    public void addListener(ProfileApiCallback listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void notifyResult(boolean force, int result) {
        ProfileApiCallback listener;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); listener.onUpdateResult(force, result))
            listener = (ProfileApiCallback) iter.next();
    }

    public void notifyResult(boolean force, AppVersionInfo info) {
        ProfileApiCallback listener;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); listener.onUpdateResult(force, info))
            listener = (ProfileApiCallback) iter.next();
    }


    public void removeListener(ProfileApiCallback listener) {
        listeners.remove(listener);
    }

}
