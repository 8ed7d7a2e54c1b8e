package com.cyvorio.wb.student.modules.gym.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages that follow the gym service's PK answers, score info and boxes.
 */
public class GymListenerManager {

    private final List<GymPkListener> pkListeners = new ArrayList<GymPkListener>();
    private final List<GymInfoListener> infoListeners = new ArrayList<GymInfoListener>();
    private final List<GymBoxListener> boxListeners = new ArrayList<GymBoxListener>();

    public void addPkListener(GymPkListener listener) {
        if (!pkListeners.contains(listener)) {
            pkListeners.add(listener);
        }
    }

    public void removePkListener(GymPkListener listener) {
        pkListeners.remove(listener);
    }

    public void addInfoListener(GymInfoListener listener) {
        if (!infoListeners.contains(listener)) {
            infoListeners.add(listener);
        }
    }

    public void removeInfoListener(GymInfoListener listener) {
        infoListeners.remove(listener);
    }

    public void addBoxListener(GymBoxListener listener) {
        if (!boxListeners.contains(listener)) {
            boxListeners.add(listener);
        }
    }

    public void removeBoxListener(GymBoxListener listener) {
        boxListeners.remove(listener);
    }

    public void notifyPkRefused(String reason) {
        for (GymPkListener listener : new ArrayList<GymPkListener>(pkListeners)) {
            listener.onPkRefused(reason);
        }
    }

    public void notifyInfoChanged() {
        for (GymInfoListener listener : new ArrayList<GymInfoListener>(infoListeners)) {
            listener.onInfoChanged();
        }
    }

    public void notifyBoxesChanged() {
        for (GymBoxListener listener : new ArrayList<GymBoxListener>(boxListeners)) {
            listener.onBoxesChanged();
        }
    }
}
