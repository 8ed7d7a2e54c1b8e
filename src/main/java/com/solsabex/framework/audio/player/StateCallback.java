/*
 * Receives each new integer state that a player or MusicPlayer reports.
 */
package com.solsabex.framework.audio.player;

public interface StateCallback {

    public void onStateChanged(int state);
}
