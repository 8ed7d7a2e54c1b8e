/*
 * Receives a player's playback position and duration with each progress update.
 */
package com.solsabex.framework.audio.player;

public interface ProgressCallback {

    public void onProgress(long position, long duration);
}
