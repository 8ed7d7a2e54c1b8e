package com.cyvorio.wb.student.modules.gym.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages that follow the connection to the game server.
 */
public class GymSocketObserver {

    private final List<GymSocketListener> listeners = new ArrayList<GymSocketListener>();

    public void addSocketListener(GymSocketListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSocketListener(GymSocketListener listener) {
        listeners.remove(listener);
    }

    void notifyOpen() {
        for (GymSocketListener listener : new ArrayList<GymSocketListener>(listeners)) {
            listener.onSocketOpen();
        }
    }

    void notifyFailed() {
        for (GymSocketListener listener : new ArrayList<GymSocketListener>(listeners)) {
            listener.onSocketFailed();
        }
    }
}
