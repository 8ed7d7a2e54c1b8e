/*
 * Runs one paged request as an AsyncTask. onPreExecute on the UI thread sets the loading flag,
 * doInBackground runs onProcess on a worker thread, and onPostExecute or onCancelled clears the
 * flag and reports to taskFinished. Page, page size and arguments are fixed at construction, and
 * the parameters passed to execute are not read.
 */
package com.solsabex.framework.app.fragment;

import android.os.AsyncTask;

import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.log.Logger;

/**
 * Runs one request of the fragment through onProcess in the background and reports the result to
 * the fragment (onPreAction before, onGet or onFail after).
 */
class LoadDataTask extends AsyncTask {
    final BaseUIFragment fragment;

    private int page;
    private int pageSize;
    private Object[] args;
    private boolean loading = false;

    public LoadDataTask(BaseUIFragment fragment, int page, int pageSize, Object... args) {
        this.fragment = fragment;
        this.page = page;
        this.pageSize = pageSize;
        this.args = args;
    }

    /**
     * An exception from onProcess is printed and turned into a null result, which handleResult
     * then routes to onFail.
     */
    protected ApiResult executeLoad(Object... params) {
        ApiResult result = null;
        try {
            result = fragment.onProcess(page, pageSize, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears the flag and asks the fragment to reload the same page and size; this task itself is
     * not run again.
     */
    public void reload() {
        loading = false;
        fragment.onReload(page, pageSize);

    }

    protected void handleResult(ApiResult result) {
        super.onPostExecute(result);
        loading = false;
        // taskFinished runs before the activity check, so the fragment learns that the task ended
        // even when its activity is gone or finishing; in that case onGet and onFail are skipped.
        fragment.taskFinished(this, page);
        try {

            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            if (result != null && result.isSuccess()) {
                fragment.onGet(page, pageSize, result, args);

            } else {
                fragment.onFail(page, pageSize, result, args);
            }
        } catch (Throwable tr) {
            Logger.e("", tr);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return executeLoad(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        loading = false;
        fragment.taskFinished(this, page);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((ApiResult) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loading = true;
        try {
            fragment.onPreAction(page, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
