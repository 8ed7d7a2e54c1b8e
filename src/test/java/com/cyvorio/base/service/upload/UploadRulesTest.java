/*
 * Checks the upload response handler's retry rule: a first 401, or a 400 with body code -5, is
 * retried once and reported as -5, while other codes and a retry's failure end as errors. Each
 * case records listener events in one shared list, compared as text.
 */
package com.cyvorio.base.service.upload;

import static org.junit.Assert.assertEquals;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The upload's retry rule: a 401 or a body code -5 is retried once; the retry's failure is final. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    /**
     * Shared by every worker built in a test; cleared between cases so each assertion sees only
     * its own events.
     */
    private final List<String> calls = new ArrayList<String>();

    private UploadWorker worker() {
        UploadQueue queue = new UploadQueue() {
            @Override
            public String getTokenUrl() {
                // The retried upload asks this address for a token; the first test expects that
                // request to fail and end as error -1.
                return "http://127.0.0.1:9/no-token";
            }

            @Override
            public String getKeyPrefix() {
                return "student/";
            }
        };
        UploadListener listener = new UploadListener() {
            public void onError(UploadTask task, int errorCode, String errorInfo, String token) {
                calls.add("error " + errorCode);
            }

            public void onProgress(UploadTask task, double progress) {
            }

            public void onRetry(UploadTask task, int errorCode, String errorInfo, String token) {
                calls.add("retry " + errorCode);
            }

            public void onStart(UploadTask task) {
            }

            public void onSuccess(UploadTask task, String result) {
                calls.add("success " + result);
            }
        };
        return new UploadWorker(queue, new UploadTask(1, new byte[]{1, 2, 3}), listener);
    }

    private static ResponseInfo info(int status) {
        return new ResponseInfo(status, "req", "", "", "127.0.0.1", "/", "", 0, 0, 0, status == 200 ? null : "denied");
    }

    @Test
    public void unauthorizedOrCodeMinusFiveIsRetriedOnce() throws Exception {
        new UploadResponseHandler(worker(), false, "t").complete("k", info(401), null);
        // The retry's events arrive later, so the test waits 1.5 s before checking.
        Thread.sleep(1500);
        // The retry runs the whole upload again; here its token request fails.
        assertEquals("[retry -5, error -1]", calls.toString());

        calls.clear();
        // With true as the second argument the same 401 gets no retry and is reported under its
        // own status.
        new UploadResponseHandler(worker(), true, "t").complete("k", info(401), null);
        assertEquals("[error 401]", calls.toString());

        calls.clear();
        new UploadResponseHandler(worker(), false, "t").complete("k", info(400), new JSONObject("{\"code\":-5,\"error\":\"expired\"}"));
        Thread.sleep(1500);
        assertEquals("[retry -5, error -1]", calls.toString());

        calls.clear();
        new UploadResponseHandler(worker(), false, "t").complete("k", info(400), new JSONObject("{\"code\":-3,\"error\":\"bad\"}"));
        // A body code other than -5 is final at once and reported as that code, so no wait is
        // needed.
        assertEquals("[error -3]", calls.toString());
    }

    @Test
    public void uploadEndingWithoutAnyResponseIsAnErrorAndFreesTheQueue() throws Exception {
        UploadWorker worker = worker();
        worker.setCallback(new UploadCallback() {
            public void onStart() {
            }

            public void onFailure(String reason) {
                calls.add("next");
            }

            public void onComplete() {
                calls.add("next");
            }
        });
        // Null info and body: the listener gets the network-error code, then the callback,
        // recording next for failure or completion alike, frees the queue.
        new UploadResponseHandler(worker, false, "t").complete("k", null, null);
        assertEquals("[error " + ResponseInfo.NetworkError + ", next]", calls.toString());
    }
}
