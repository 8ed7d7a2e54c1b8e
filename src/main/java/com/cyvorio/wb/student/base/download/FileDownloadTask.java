/*
 * Downloads one url into filePath as a Runnable. run calls onStart, measures the existing local
 * file, and asks HttpDownloader to continue from that byte offset with a FileDownloadCallback that
 * writes data and updates downloadedBytes and totalBytes. The notify methods forward to the
 * optional listener. handleHttpError and checkStorage turn failures into codes: -11 for HTTP 403,
 * -12 for other HTTP errors or an incomplete transfer, -10 for low space, and -9 for unavailable
 * external storage.
 */
package com.cyvorio.wb.student.base.download;

import android.os.Environment;
import android.os.StatFs;

import com.solsabex.framework.network.HttpDownloader;
import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.base.util.AppFileUtils;

import java.io.File;

public class FileDownloadTask implements Runnable {
    private String url;
    private DownloadListener listener;
    /**
     * Checked before each step; once it is true, run and the callback's steps stop early.
     */
    private boolean cancelled;
    /**
     * Package-private so FileDownloadCallback can update the counters directly.
     */
    long downloadedBytes;
    long totalBytes;

    String filePath;
    public FileDownloadTask(){
        super();
    }

    public FileDownloadTask(String url, String filePath, DownloadListener listener){
        this.url = url;
        this.listener = listener;
        this.filePath = filePath;
    }

    final void notifyError(int errorCode){
        if(this.listener != null) {
            this.listener.onError(errorCode);
        }
    }

    final void notifyProgress(long downLength, long allLength){
        if(this.listener != null) {
            this.listener.onProgress(downLength, allLength);
        }
    }

    final void notifySuccess(){
        if(this.listener != null) {
            this.listener.onSuccess();
        }
    }

    final void handleHttpError(int errorCode){
        if(errorCode == 403){
            notifyError(-11);
        }else{
            notifyError(-12);
        }
    }

    /**
     * Returns 0 when the file does not exist, which makes the download start from byte 0.
     */
    private long getLocalFileSize(){
        File file = new File(filePath);
        return file.exists() ? file.length() : 0L;
    }

    /**
     * Converts free space to MiB with integer division: 1000 blocks of 4096 bytes are 4,096,000
     * bytes, which gives 3, not above 5, so the result is false. It also returns false when
     * external storage is unavailable or any call throws.
     */
    private static boolean hasEnoughSpace() {
        boolean result = false;

        try {
            if (AppFileUtils.isExternalStorageAvailable()) {
                String sdcardPath = Environment.getExternalStorageDirectory().getPath();
                StatFs statFs = new StatFs(sdcardPath);
                long blockSize = statFs.getBlockSize();
                long availableBlocks = statFs.getAvailableBlocks();
                long availableSpare = availableBlocks * blockSize / 1048576L;
                Logger.log("FileDownloadRunnable", "availableSpare = " + availableSpare);

                if (availableSpare > 5L) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * An unavailable storage already makes hasEnoughSpace false and reports -10. -9 is sent only
     * when the second availability check fails after the space check passed.
     */
    final void checkStorage() {
        if(!hasEnoughSpace()) {
            notifyError(-10);
        } else {
            if(!AppFileUtils.isExternalStorageAvailable()) {
                notifyError(-9);
            }

        }
    }

    public boolean isCancelled() {
        return cancelled;
    }


    @Override
    public void run() {
        if (!isCancelled()) {
            if (this.listener != null) {
                listener.onStart();
            }

            // Checked again after onStart so that a cancel during the listener callback stops
            // before any network work.
            if (!isCancelled()) {
                HttpDownloader downloader = new HttpDownloader();
                long localSize = this.getLocalFileSize();
                // resume from the size already written to the local file
                downloader.download(this.url, 60, localSize, new FileDownloadCallback(this));
            }
        }
    }
}
