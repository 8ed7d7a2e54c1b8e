/*
 * Keeps SyncListener objects and calls onSync on each, in registration order, when notifySync
 * runs.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import java.util.ArrayList;
import java.util.List;

public class SyncDispatcher {

    private List listeners = new ArrayList();

    public void notifySync() {
        for (int i = 0; i < listeners.size(); i++) {
            SyncListener l = (SyncListener) listeners.get(i);
            if (l != null) {
                l.onSync();
            }
        }
    }

    public void addListener(SyncListener target) {
        // A duplicate add is ignored, so a listener is called once per notifySync.
        if (!listeners.contains(target)) {
            listeners.add(target);
        }
    }

    public void removeListener(SyncListener target) {
        // Removing a listener that was never added has no effect.
        listeners.remove(target);
    }
}
