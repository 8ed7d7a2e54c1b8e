package com.cyvorio.wb.student.modules.gym.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game server's messages to the pages waiting for them.
 */
public class GymMessageDispatcher {

    private final List<OnGymMessageListener> listeners = new ArrayList<OnGymMessageListener>();

    public void addListener(OnGymMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnGymMessageListener listener) {
        listeners.remove(listener);
    }

    void dispatch(String commandType, String message) {
        for (OnGymMessageListener listener : new ArrayList<OnGymMessageListener>(listeners)) {
            listener.onMessage(commandType, message);
        }
    }
}
