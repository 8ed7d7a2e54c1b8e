/*
 * Adapts HttpDownloader callbacks to a FileDownloadTask. onReady opens the target file at the
 * resume offset, onData writes each chunk and reports progress, onCompleted compares downloaded
 * and total bytes, and onRelease closes the file. Most steps check the task's cancelled flag first
 * and return false when it is set. The byte counters live on the task in package-private fields
 * that this class updates.
 */
package com.cyvorio.wb.student.base.download;

import com.solsabex.framework.network.listener.HttpListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;

class FileDownloadCallback implements HttpListener {

    final FileDownloadTask task;
    /**
     * Opened in onReady, written in onData and closed in onRelease; it stays null if onReady
     * failed.
     */
    RandomAccessFile file;

    FileDownloadCallback(FileDownloadTask task){
        this.task = task;
        file = null;
    }

    @Override
    public boolean onResponse(HttpResponse httpResponse) {
        return false;
    }

    @Override
    public void onHttpError(int statusCode) {
        if (!task.isCancelled()) {
            // 416: the requested range no longer fits, drop the partial file
            if (statusCode == 416) {
                (new File(task.filePath)).delete();
                task.handleHttpError(statusCode);
            } else {
                task.handleHttpError(statusCode);
            }

        }
    }

    @Override
    public boolean onCompleted() {
        boolean result = true;
        if (task.isCancelled()) {
            result = false;
        } else if (task.downloadedBytes == task.totalBytes) {
            task.notifySuccess();
        } else {
            task.notifyError(-12);
        }
        return result;
    }

    @Override
    public boolean onReady(long startPos, long contentLength) {
        boolean result = false;

        if (!task.isCancelled()) {
                // The totals include the bytes already on disk, so progress for a resumed file
                // starts at startPos rather than 0.
                task.downloadedBytes = startPos;
                task.totalBytes = startPos + contentLength;

            try {
                file = new RandomAccessFile(task.filePath, "rw");
                // Seeking to startPos makes new bytes follow the existing part instead of
                // overwriting the file from the start.
                file.seek(startPos);
                task.notifyProgress(task.downloadedBytes, task.totalBytes);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                // If the file cannot be opened, checkStorage reports a storage code when one
                // applies, and false is returned to the downloader.
                task.checkStorage();
            }
        }
        return result;
    }

    @Override
    public boolean onPrepare(String url) {
        return !task.isCancelled();
    }

    @Override
    public boolean onData(byte[] contents, int offset, int length) {
        boolean result = false;
        if (!task.isCancelled()) {
            try {
                file.write(contents, offset, length);
                // Counts only bytes written, so a failed write leaves the count unchanged and
                // onCompleted will see a shortfall.
                task.downloadedBytes += (long) length;
                task.notifyProgress(task.downloadedBytes, task.totalBytes);
                result = true;
            } catch (Exception e) {
                task.checkStorage();
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean onRelease() {

        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns true even when closing fails.
        return true;
    }
}
