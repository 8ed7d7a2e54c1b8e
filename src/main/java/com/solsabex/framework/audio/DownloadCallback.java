/*
 * Writes downloaded bytes into the song's file as they arrive and keeps DownloadThread's byte
 * counters current. After every chunk it asks MusicPlayer whether enough is buffered to start
 * playing. onReady must run before onData, because it opens the file that onData writes to;
 * onFinish closes that file.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.network.listener.DownloadListener;
import com.solsabex.framework.utils.FileUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

class DownloadCallback extends DownloadListener {
    private RandomAccessFile file;

    final DownloadThread downloader;

    DownloadCallback(DownloadThread downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public boolean onReady(long bytesWritten, long totalBytes) {
        downloader.bytesWritten = bytesWritten;
        downloader.totalBytes = totalBytes;
        try {
            // Any earlier file is deleted and recreated through FileUtils.createFile with
            // totalBytes. Writing then starts at bytesWritten, so a nonzero offset lands at its
            // place in the file.
            if (downloader.song.getFile().exists()) {
                downloader.song.getFile().delete();
            }

            FileUtils.createFile(downloader.song.getFile().getAbsolutePath(), totalBytes);

            file = new RandomAccessFile(downloader.song.getFile(), "rw");
            file.seek(bytesWritten);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Marks that the song must be handed to the player before its first start, which
        // checkBuffered does once enough data exists.
        downloader.downloader.playPending = true;
        return true;
    }

    @Override
    public boolean onMessage(String statusMessage) {
        return true;
    }

    @Override
    public boolean onData(byte b[], int off, int len) {
        // If onReady failed or never ran, there is no open file, so chunks are neither written nor
        // counted, yet true is still returned.
        if (file != null) {
            try {
                file.write(b, off, len);
                downloader.bytesWritten += len;
                downloader.downloader.checkBuffered();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFinish() {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void onResult(int statusCode) {
    }
}
