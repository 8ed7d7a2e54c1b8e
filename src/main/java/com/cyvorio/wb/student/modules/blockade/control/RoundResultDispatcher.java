/*
 * Holds RoundResultListener objects and forwards each round's results and both photo strings to
 * each registered listener, in registration order.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import java.util.ArrayList;
import java.util.List;

public class RoundResultDispatcher {

    private List listeners = new ArrayList();

    public void notifyRoundResult(int selfResult, int opponentResult, String selfPhoto, String opendentPhoto) {
        for (int i = 0; i < listeners.size(); i++) {
            RoundResultListener l = (RoundResultListener) listeners.get(i);
            if (l != null) {
                l.onRoundResult(selfResult, opponentResult, selfPhoto, opendentPhoto);
            }
        }
    }

    public void addListener(RoundResultListener target) {
        // Adding a listener that is already present is ignored, so each listener gets one call per
        // notification.
        if (!listeners.contains(target)) {
            listeners.add(target);
        }
    }

    public void removeListener(RoundResultListener target) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(target);
    }

}
