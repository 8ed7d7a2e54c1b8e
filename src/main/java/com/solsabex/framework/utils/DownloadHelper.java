package com.solsabex.framework.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a URL into a file. The bytes go to a temporary file next to the target, which takes
 * the target's name only once the whole body has arrived.
 */
public class DownloadHelper {

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Downloads on a background thread; the listener is told on the UI thread.
     */
    public static void download(final String url, final String path, final FileDownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = downloadFile(url, path, listener);
                if (listener != null) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(success);
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads on the calling thread, which must not be the UI thread. onStart and onProgress
     * reach the listener, if any, on the UI thread; onComplete is left to the caller.
     */
    public static boolean downloadFile(String url, String path, final FileDownloadListener listener) {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            final long total = connection.getContentLength();
            if (listener != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(total);
                    }
                });
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            long current = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                current += count;
                if (listener != null) {
                    final long done = current;
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(done, total);
                        }
                    });
                }
            }
            out.close();
            out = null;
            if (total >= 0 && current != total) {
                return false;
            }
            target.delete();
            return temp.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
            temp.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do with a stream that is being dropped
            }
        }
    }
}
