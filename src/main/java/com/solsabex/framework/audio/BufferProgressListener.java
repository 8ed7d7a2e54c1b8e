/*
 * Receives playback progress from the player and stores position and duration on MusicPlayer. It
 * pauses playback when the downloaded bytes run too close to the byte offset being played.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.audio.player.ProgressCallback;
import com.solsabex.framework.log.Logger;

class BufferProgressListener implements ProgressCallback {
    final MusicPlayer player;

    BufferProgressListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgress(long position, long duration) {
        player.position = position;
        player.duration = duration;

        if (player.downloader == null) {
            return;
        }

        if (MusicPlayer.logEnabled)
            Logger.d("MusicPlayer", "buffered: " + player.downloader.getBytesWritten()
                    + ", total: " + player.downloader.getTotalBytes());
        if (MusicPlayer.logEnabled)
            Logger.d("MusicPlayer", "position: " + position + ", duration: " + duration);

        if (player.downloader.getTotalBytes() == player.downloader.getBytesWritten()) {
            return;
        }

        // Maps playback time to a byte offset by ratio. For example, 10,000,000 total bytes at
        // position 60,000 of 240,000 gives 2,500,000. With 4,000,000 written, the lead is
        // 1,500,000, which is below the threshold, so playback pauses.
        long posWithBuffered = (player.downloader.getTotalBytes() * position)
                / duration;
        if ((player.downloader.getBytesWritten() - posWithBuffered) < MusicPlayer.bufferThreshold) {

            if (MusicPlayer.logEnabled) {
                Logger.d("MusicPlayer", "onBuffering");
            }
            // Pausing comes first because pause reports its own state through the forwarder, which
            // would otherwise overwrite the 2 set below.
            player.player.pause();
            player.state = 2;

            if (player.playerStateListener != null) {
                player.playerStateListener.onStateChanged(2);
            }
        }
    }
}
