/*
 * Records download events on the shared ProgressInfo so that AudioPlayer.play can react to them.
 * The rank becomes 1 while downloading and 5 on error. On success, color receives the local path
 * and rank becomes 2. Progress updates are ignored.
 */
package com.cyvorio.wb.student.modules.analyze.audio;

import com.cyvorio.wb.student.base.db.model.ProgressInfo;
import com.cyvorio.wb.student.base.download.DownloadListener;

public class DownloadCallback implements DownloadListener {
    private ProgressInfo task;
    private String path;

    public DownloadCallback(ProgressInfo task, String path) {
        this.task = task;
        this.path = path;
    }


    @Override
    public void onStart() {
        task.rank = 1;
    }

    @Override
    public void onError(int failType) {
        task.rank = 5;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess() {
        task.color = path;
        task.rank = 2;
    }
}
