/*
 * Keeps the listeners registered with the audio player and passes each status change to them in
 * the order they were added.
 */
package com.cyvorio.wb.student.base.services.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the audio player.
 */
public class PlayStatusObserver {

    private final List<PlayStatusListener> listeners = new ArrayList<PlayStatusListener>();

    public void addPlayStatusListener(PlayStatusListener listener) {
        // A listener already in the list, compared by equals, is not added again, so it hears each
        // change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayStatusListener(PlayStatusListener listener) {
        listeners.remove(listener);
    }

    void notifyStatus(String url, int status) {
        // Looping over a copy lets a listener add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (PlayStatusListener listener : new ArrayList<PlayStatusListener>(listeners)) {
            listener.onPlayStatusChanged(url, status);
        }
    }
}
