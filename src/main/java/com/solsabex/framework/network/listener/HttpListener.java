package com.solsabex.framework.network.listener;

import org.apache.http.HttpResponse;

/**
 * Callbacks of HttpDownloader.download, in the order they come. A callback that returns false
 * stops the transfer; onRelease always comes last.
 */
public interface HttpListener {

    boolean onPrepare(String url);

    /**
     * The status line and headers. Returns true when the listener has handled the response
     * itself, so the downloader reads no body.
     */
    boolean onResponse(HttpResponse httpResponse);

    /**
     * A status other than 200 or 206 (or 206 without a requested offset).
     */
    void onHttpError(int statusCode);

    /**
     * startPos is where the body's first byte goes: the requested offset on 206, 0 on 200.
     * contentLength is the body's length, -1 when the server does not tell it.
     */
    boolean onReady(long startPos, long contentLength);

    boolean onData(byte[] contents, int offset, int length);

    /**
     * The body has been read to its end. Returns whether the download counts as a success.
     */
    boolean onCompleted();

    boolean onRelease();
}
