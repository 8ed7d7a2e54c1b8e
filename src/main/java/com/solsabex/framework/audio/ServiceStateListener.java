/*
 * Logs each player state change. When the service has a broadcaster, it also broadcasts the new
 * state together with the song the service's player currently holds.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.audio.player.StateCallback;
import com.solsabex.framework.log.Logger;

class ServiceStateListener implements StateCallback {

    final MediaService service;

    ServiceStateListener(MediaService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(int newState) {
        Logger.d("MediaService", "player status: " + PlayerStatus.getStatusName(newState));

        if (service.broadcaster != null) {
            service.broadcaster.broadcastStatus(service.player.getSong(),
                    newState);
        }
    }
}
