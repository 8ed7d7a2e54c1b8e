/*
 * Streams an HTTP body to a listener or to a file. The listener form follows a fixed sequence:
 * onPrepare, the request, onResponse with status and headers, a status check, onReady with offset
 * and length, onData per chunk, then onCompleted. onRelease runs in the finally block, so it also
 * runs after early returns and I/O errors. Any step that stops the transfer leaves the result
 * failed with a null error code, as a fresh ApiResult starts. ListenerAdapter maps this sequence
 * onto a DownloadListener and adds cancellation checks.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.network.listener.DownloadListener;
import com.solsabex.framework.network.listener.HttpListener;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Downloads a url synchronously on the calling thread. With an offset above 0 it asks for the rest
 * of the file with an HTTP Range header, so a partial file can be resumed. The returned result is
 * a success when the body was read to its end and the listener accepted it; an HTTP error status
 * becomes its error code.
 */
public class HttpDownloader {

    /**
     * startPos is the number of bytes the caller already has; timeoutSeconds covers the connect
     * and each read.
     */
    public ApiResult download(String url, int timeoutSeconds, long startPos, HttpListener listener) {
        ApiResult result = new ApiResult();
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            // A false from onPrepare stops the download before any connection is opened.
            if (!listener.onPrepare(url)) {
                return result;
            }
            conn = open(url, timeoutSeconds);
            if (startPos > 0) {
                // An open-ended range: with startPos 1000 the header is "bytes=1000-", asking for
                // byte 1000 to the end.
                conn.setRequestProperty("Range", "bytes=" + startPos + "-");
            }
            int status = conn.getResponseCode();
            // Here true means stop, the opposite sense of the other callbacks.
            if (listener.onResponse(toHttpResponse(conn, status))) {
                return result;
            }
            // Accepts 200, and accepts 206 only when a range was asked for; a 206 to a plain
            // request, a 416 for an offset past the end, or any other status is an error.
            if (status != HttpURLConnection.HTTP_OK && !(status == HttpURLConnection.HTTP_PARTIAL && startPos > 0)) {
                listener.onHttpError(status);
                result.setFailed(String.valueOf(status));
                return result;
            }
            // A server that ignores the Range header sends the whole file from its first byte.
            long offset = status == HttpURLConnection.HTTP_PARTIAL ? startPos : 0;
            // The length passed is that of this response's body, not of the whole file, and is -1
            // when the header is absent or not a number.
            if (!listener.onReady(offset, contentLength(conn))) {
                return result;
            }
            in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                // The buffer is reused, so the listener must copy any bytes it keeps before the
                // next read overwrites them.
                if (!listener.onData(buffer, 0, count)) {
                    return result;
                }
            }
            // Success needs both the end of the stream and the listener's consent.
            if (listener.onCompleted()) {
                result.setSucceeded();
            }
        } catch (IOException e) {
            // An I/O error leaves the result failed with a null error code.
            e.printStackTrace();
        } finally {
            close(in);
            if (conn != null) {
                conn.disconnect();
            }
            // onRelease runs after the stream and the connection are closed, whichever path led
            // here.
            listener.onRelease();
        }
        return result;
    }

    public ApiResult download(String url, int timeoutSeconds, long startPos, DownloadListener listener) {
        // Wraps the DownloadListener so the same transfer code serves both kinds of listener.
        return download(url, timeoutSeconds, startPos, new ListenerAdapter(listener));
    }

    /**
     * Saves url to filePath, replacing the file. Returns true when the whole body was written.
     */
    public static boolean download(String url, String filePath) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // A fixed 60-second timeout for the connect and for each read.
            conn = open(url, 60);
            // Any status but 200 fails, so this form cannot resume a partial file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File file = new File(filePath);
            // A bare file name has no parent, so no directories are made for it.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            in = conn.getInputStream();
            // Opening the FileOutputStream truncates any existing file.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, int timeoutSeconds) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Seconds become milliseconds: 30 becomes 30000.
        conn.setConnectTimeout(timeoutSeconds * 1000);
        conn.setReadTimeout(timeoutSeconds * 1000);
        // Byte offsets count in the file itself, not in a compressed stream.
        conn.setRequestProperty("Accept-Encoding", "identity");
        return conn;
    }

    private static long contentLength(HttpURLConnection conn) {
        // The header is parsed as a long so that bodies over 2 GB keep their length.
        String value = conn.getHeaderField("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Copies the status and headers into an Apache HttpResponse so HttpListener sees one object.
     */
    private static HttpResponse toHttpResponse(HttpURLConnection conn, int status) throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(HttpVersion.HTTP_1_1, status, conn.getResponseMessage()));
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, which is skipped here.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        return response;
    }

    /**
     * Close errors are printed and swallowed so cleanup goes on to the next resource.
     */
    private static void close(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes HttpListener's calls on to a DownloadListener: onReady gets the file's full length
     * (offset plus body length), and onResult the HTTP status just before onFinish.
     */
    private static class ListenerAdapter implements HttpListener {
        private final DownloadListener listener;
        /**
         * Stays -1 when no response was received, so onResult(-1) reports that case.
         */
        private int status = -1;

        ListenerAdapter(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onPrepare(String url) {
            // Cancellation is checked first, so a cancelled listener is never started.
            return !listener.isCancelled() && listener.onStart();
        }

        @Override
        public boolean onResponse(HttpResponse httpResponse) {
            status = httpResponse.getStatusLine().getStatusCode();
            // Inverted because onMessage returns true to go on, while HttpListener.onResponse
            // returns true to stop.
            return !listener.onMessage(httpResponse.getStatusLine().toString());
        }

        @Override
        public void onHttpError(int statusCode) {
            status = statusCode;
        }

        @Override
        public boolean onReady(long startPos, long contentLength) {
            // The DownloadListener gets the full file length: startPos 1000 plus a 4000-byte body
            // gives 5000, while an unknown body length stays -1.
            return !listener.isCancelled()
                    && listener.onReady(startPos, contentLength < 0 ? -1 : startPos + contentLength);
        }

        @Override
        public boolean onData(byte[] contents, int offset, int length) {
            // Cancellation is checked for each chunk, so a cancel takes effect at the next read.
            return !listener.isCancelled() && listener.onData(contents, offset, length);
        }

        @Override
        public boolean onCompleted() {
            // A cancel after the last chunk still leaves the result failed.
            return !listener.isCancelled();
        }

        @Override
        public boolean onRelease() {
            // onResult always comes just before onFinish; download does not use the value
            // onRelease returns.
            listener.onResult(status);
            return listener.onFinish();
        }
    }
}
