/*
 * Runs one HTTP download of a song on its own thread through HttpDownloader. A DownloadCallback
 * fills in bytesWritten and totalBytes, which MusicPlayer reads to judge buffering.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.audio.model.Song;
import com.solsabex.framework.network.HttpDownloader;
import com.solsabex.framework.network.listener.DownloadListener;

class DownloadThread extends Thread {
    final MusicPlayer downloader;
    long bytesWritten = 0;
    long totalBytes = 0;
    private DownloadListener callback;

    Song song;

    public DownloadThread(MusicPlayer downloader, Song song) {
        super();

        callback = new DownloadCallback(this);

        this.downloader = downloader;
        this.song = song;
    }

    public void cancel() {
        callback.cancel();
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public void run() {
        super.run();
        // The counters restart at zero on each run, and bytesWritten is also passed as the start
        // offset, so every download begins at byte 0.
        bytesWritten = 0;
        totalBytes = 0;

        HttpDownloader downloader = new HttpDownloader();

        boolean result = downloader.download(song.getUrl(), 10, bytesWritten,
                callback).isSuccess();
        // A failed download is reported as state -1 through MusicPlayer's forwarder, which records
        // it and passes it on to the outside listener.
        if (!result) {
            this.downloader.playerStateListener
                    .onStateChanged(-1);
        }
    }
}
