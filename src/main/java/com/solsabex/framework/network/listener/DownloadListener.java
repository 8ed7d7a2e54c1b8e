package com.solsabex.framework.network.listener;

/**
 * A download listener that can be cancelled. HttpDownloader calls onStart, onMessage with the
 * status line, onReady with the offset and the file's full length, onData per chunk, onResult with
 * the HTTP status, and onFinish last. Once cancelled, the transfer stops at the next chunk.
 */
public abstract class DownloadListener {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public abstract boolean onStart();

    public abstract boolean onReady(long bytesWritten, long totalBytes);

    public abstract boolean onMessage(String statusMessage);

    public abstract boolean onData(byte[] b, int off, int len);

    public abstract boolean onFinish();

    public abstract void onResult(int statusCode);
}
