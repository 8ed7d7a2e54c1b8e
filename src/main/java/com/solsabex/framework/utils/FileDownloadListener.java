package com.solsabex.framework.utils;

/**
 * Progress of one DownloadHelper download, told on the UI thread. total is -1 when the server
 * does not give the length.
 */
public interface FileDownloadListener {

    void onStart(long total);

    void onProgress(long current, long total);

    void onComplete(boolean success);

}
