/*
 * Keeps the pages that follow a running PK and passes each server event to every one of them, in
 * the order they were added. Pages register with addListener and removeListener. The notify
 * methods are package-private, so only code in this package fires the events.
 */
package com.cyvorio.wb.student.modules.gym.service;

import com.cyvorio.wb.student.base.bean.gym.GymPkResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK pages that follow a running PK.
 */
public class WsListenerManager {

    private final List<WsListener> listeners = new ArrayList<WsListener>();

    public void addListener(WsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(WsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each notify loop walks this snapshot, so a listener that adds or removes listeners inside
     * its callback does not break the loop. Such a change takes effect only from the next event.
     */
    private List<WsListener> copy() {
        return new ArrayList<WsListener>(listeners);
    }

    void notifySkillChosen(int skillType, int level) {
        for (WsListener listener : copy()) {
            listener.onWsSkillChosen(skillType, level);
        }
    }

    void notifySkillUsed(int skillType, int level) {
        for (WsListener listener : copy()) {
            listener.onWsSkillUsed(skillType, level);
        }
    }

    void notifyEmoji(String message) {
        for (WsListener listener : copy()) {
            listener.onWsEmoji(message);
        }
    }

    void notifyPkOver(GymPkResult result) {
        for (WsListener listener : copy()) {
            listener.onWsPkOver(result);
        }
    }

    void notifyClose() {
        for (WsListener listener : copy()) {
            listener.onWsClose();
        }
    }

    void notifyReconnect() {
        for (WsListener listener : copy()) {
            listener.onWsReconnect();
        }
    }
}
