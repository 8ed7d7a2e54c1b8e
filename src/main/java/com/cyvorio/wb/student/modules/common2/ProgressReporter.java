/*
 * Adapts fractional download progress into whole-percent updates published on a DownloadTask.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.network.listener.ProgressListener;

class ProgressReporter implements ProgressListener {
    final DownloadTask task;
    private int progress;

    ProgressReporter(DownloadTask task) {
        this.task = task;
        progress = 0;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float f) {
        // Truncates to a percent and publishes only on change: 0.251 then 0.259 both give 25 and
        // publish once. An initial 0 never publishes because progress starts at 0.
        int value = (int) (f * 100);
        if (value != progress) {
            progress = value;
            task.publishProgress(progress);
        }
    }

    @Override
    public void onMessage(String message) {
    }

}
