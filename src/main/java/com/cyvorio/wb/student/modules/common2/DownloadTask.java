package com.cyvorio.wb.student.modules.common2;

import android.os.AsyncTask;

import com.cyvorio.wb.student.base.download.DownloadListener;
import com.cyvorio.wb.student.base.download.FileDownloadTask;

/**
 * Downloads params[0] into the file params[1] (resuming a partial file) and reports to the
 * TaskStateListener: onStart, onProgress in whole percents, then onPause when the file is complete
 * or onStop when the download failed.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    private TaskStateListener listener;

    public void setListener(TaskStateListener listener) {
        this.listener = listener;
    }

    /**
     * Publishes a whole percent from the download thread.
     */
    void publishProgress(int progress) {
        super.publishProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        final ProgressReporter reporter = new ProgressReporter(this);
        final boolean[] succeeded = new boolean[1];
        new FileDownloadTask(params[0], params[1], new DownloadListener() {
            @Override
            public void onStart() {
                reporter.onStart();
            }

            @Override
            public void onProgress(long completeSize, long totalSize) {
                if (totalSize > 0) {
                    reporter.onProgress((float) completeSize / totalSize);
                }
            }

            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onError(int errorCode) {
                succeeded[0] = false;
            }
        }).run();
        return succeeded[0];
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean succeeded) {
        if (listener == null) {
            return;
        }
        if (succeeded) {
            listener.onPause();
        } else {
            listener.onStop();
        }
    }
}
