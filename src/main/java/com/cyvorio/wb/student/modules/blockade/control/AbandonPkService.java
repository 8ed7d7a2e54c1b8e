/*
 * Sends PK-abandon requests to the server on a private background thread. The constructor starts a
 * HandlerThread and binds an AbandonPkHandler to its looper. setTarget stores the hurdle and
 * opponent ids and posts message 1, which the handler thread turns into a POST. Message 2 checks
 * PK authorization and records whether the opponent is gone. Message 3 posts a steal-PK abandon
 * keyed by questionSetId. Each request is skipped without error when no network is available.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.NetworkUtils;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.CodeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放弃PK的接口
 *
 */
public class AbandonPkService implements TargetListener {

    private Handler handler = null;
    private String hurdleId;
    private String opponentId;
    /**
     * Written only by message 2; it is true exactly when the check response code equals 99999.
     */
    private boolean opponentGone;
    private String questionSetId;

    public AbandonPkService() {
        HandlerThread syncThread = new HandlerThread("abandonPkService");
        syncThread.start();
        // The handler lives on syncThread's looper, so everything in dispatchMessage runs off the
        // thread that built the service.
        handler = new AbandonPkHandler(this, syncThread.getLooper());
    }

    /**
     * Called on the handler thread with the ids stored by setTarget; a what value other than 1, 2
     * or 3 does nothing.
     */
    final void dispatchMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1: {
                if (NetworkUtils.isNetworkAvailable(BaseApp.getAppContext())) {
                    String url = ApiUrls.getAbandonPkUrl(hurdleId, opponentId);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("hurdle_id", hurdleId);
                        params.put("opponent_id", opponentId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The returned result is not kept, so the caller learns nothing about whether
                    // the server accepted the abandon.
                    new ApiRequester().post(url, params.toString(), new CodeResult());
                }
                break;
            }

            case 2: {
                if (NetworkUtils.isNetworkAvailable(BaseApp.getAppContext())) {
                    String url = ApiUrls.getCheckPkAuthUrl(hurdleId, opponentId);
                    CodeResult result = new CodeResult();
                    CodeResult apiResult = (CodeResult) new ApiRequester().get(url, result, -1l);
                    opponentGone = (apiResult.code == 99999);
                }
                break;
            }

            case 3: {
                if (NetworkUtils.isNetworkAvailable(BaseApp.getAppContext())) {
                    String url = ApiUrls.getAbandonStealPkUrl(questionSetId, opponentId);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("question_set_id", questionSetId);
                        params.put("opponent_id", opponentId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new ApiRequester().post(url, params.toString(), new CodeResult());
                }
            }
            break;
        }
    }

    @Override
    public void setTarget(String hurdleId, String opponentId) {
        this.hurdleId = hurdleId;
        this.opponentId = opponentId;
        if (handler != null) {
            // Removing a queued message 1 first collapses rapid repeated calls into a single
            // request, which reads the latest ids when it runs.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }
}
