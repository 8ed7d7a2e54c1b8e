package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.TaskRunner;

/**
 * Reads the stored copy for a CacheRequest off the UI thread and hands it to the fragment on the
 * UI thread through DelayedLoadRunnable.
 */
class CacheLoadTask implements Runnable {
    final BaseUIFragment fragment;
    final CacheRequest request;
    final int action;
    final int pageNo;

    CacheLoadTask(BaseUIFragment fragment, CacheRequest request, int action, int pageNo) {
        this.fragment = fragment;
        this.request = request;
        this.action = action;
        this.pageNo = pageNo;
    }

    @Override
    public void run() {
        ApiResult result = request.load();
        if (result != null) {
            TaskRunner.runOnUiThread(new DelayedLoadRunnable(fragment, action, pageNo, result));
        }
    }
}
