/*
 * Runs file downloads on a thread pool. download checks the url and path, wraps them in a
 * FileDownloadTask, records it in taskMap under hashKey(url), and hands it to the executor. The
 * pool keeps 2 core threads and adds up to 5 only when the 128-slot queue is full; extra threads
 * end after 3 idle seconds. When threads and queue are both full, CallerRunsPolicy runs the task
 * on the calling thread.
 */
package com.cyvorio.wb.student.base.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    private static final ThreadFactory threadFactory = new DownloadThreadFactory();
    ThreadPoolExecutor executor;
    Context context;

    private BlockingQueue taskQueue = new ArrayBlockingQueue(128);
    /**
     * Keyed by the url hash, so a second download of the same url replaces the entry while both
     * tasks still run.
     */
    private Map taskMap = Collections.synchronizedMap(new HashMap<String, FileDownloadTask>());


    public DownloadManager(Context context){
        this.context = context;
        executor = new ThreadPoolExecutor(2, 5, 3L, TimeUnit.SECONDS, this.taskQueue, threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    private void submitTask(String key, FileDownloadTask task){
        this.taskMap.put(key, task);
        this.executor.execute(task);
    }

    /**
     * Returns the url's String.hashCode in decimal, for example "abc" gives "96354", or "" for an
     * empty or null url. Different urls can share a key.
     */
    public String hashKey(String url) {
        String key = "";
        if(!TextUtils.isEmpty(url)) {
            key = key + url.hashCode();
        }

        return key;
    }

    /**
     * Returns false without starting anything when the url or path is empty. true means the task
     * was queued, or was already run on the caller's thread under CallerRunsPolicy.
     */
    public boolean download(String url, String filePath, DownloadListener listener){
        boolean result = false;

            if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)){
                FileDownloadTask task = new FileDownloadTask(url, filePath, listener);
                submitTask(hashKey(url), task);
                result = true;
            }

        return result;
    }

}
