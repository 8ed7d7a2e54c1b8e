/*
 * Keeps PowerCardListener objects and calls each one, in the order they were added, with the old
 * and new power-card counts.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import java.util.ArrayList;
import java.util.List;

public class PowerCardDispatcher {

    private List listeners = new ArrayList();

    public void addListener(PowerCardListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public void notifyPowerCard(int powerCard, int newPowerCard) {
        for (int i = 0; i < listeners.size(); i++) {
            PowerCardListener l = (PowerCardListener) listeners.get(i);
            if (l != null) {
                l.onPowerCardChanged(powerCard, newPowerCard);
            }
        }
    }

}
