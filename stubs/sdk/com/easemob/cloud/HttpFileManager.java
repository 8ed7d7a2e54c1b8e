// Stand-in for the Easemob chat SDK 2.x (com.easemob.cloud.HttpFileManager), which no registry
// serves: downloads a chat file (image, voice, video, file) over HTTP to a local path.
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Fetches a file over HTTP into a .part file beside the target, reporting each new whole percent
 * when the length is known, then renames it onto the target and passes the local path to
 * onSuccess; a non-200 status, thrown error or failed rename goes to onError, and the finally
 * block deletes any leftover .part file.
 */
public class HttpFileManager {

    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /**
     * Downloads remoteUrl (taken relative to the storage url when it has no scheme) to localPath,
     * sending the entries of headers as request headers. Runs on the calling thread; the outcome
     * goes to callback. A failed download leaves no file behind.
     */
    public void downloadFile(String remoteUrl, String localPath, Map headers,
                             CloudOperationCallback callback) {
        if (remoteUrl == null || remoteUrl.length() == 0 || localPath == null) {
            callback.onError("no remote url or local path");
            return;
        }
        String url = remoteUrl;
        if (!url.contains("://") && storageUrl != null) {
            url = storageUrl.endsWith("/") || url.startsWith("/") ? storageUrl + url : storageUrl + "/" + url;
        }
        File target = new File(localPath);
        File partial = new File(localPath + ".part");
        HttpURLConnection connection = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError("http status " + code);
                return;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!partial.renameTo(target)) {
                callback.onError("cannot write " + localPath);
                return;
            }
            callback.onProgress(100);
            callback.onSuccess(localPath);
        } catch (Exception e) {
            callback.onError(e.toString());
        } finally {
            partial.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
