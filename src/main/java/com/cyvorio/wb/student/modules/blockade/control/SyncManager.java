/*
 * Keeps the user's EnergyInfo summary current by polling the server from a private HandlerThread.
 * triggerSync posts message 1. The handler thread then fetches the summary, stores it, notifies
 * the SyncDispatcher listeners and schedules the next fetch, so a single trigger starts a
 * repeating cycle. setSyncData replaces the data from outside and restarts the timer, while
 * updateSyncData patches single fields in place. Listeners are notified on whichever thread made
 * the change.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.NetworkUtils;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.EnergyInfo;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

/**
 * 同步数据管理器
 *
 */
public class SyncManager implements SyncController {

    private int mode = 0;
    private SyncDispatcher dispatcher = new SyncDispatcher();
    private Handler handler = null;
    /**
     * Starts as a fresh EnergyInfo, so getSyncData returns an object before the first successful
     * fetch.
     */
    private EnergyInfo syncData = new EnergyInfo();

    public SyncManager() {
        HandlerThread syncThread = new HandlerThread("syncManualThread");
        syncThread.start();
        handler = new SyncHandler(this, syncThread.getLooper());
    }

    void handleSyncMessage(Message msg) {
        int what = msg.what;
        String userId = CommonUtils.getCurrentUserId();
        // With no current user the message is dropped and nothing is rescheduled.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        switch (what) {
            case 1: {
                // Without network nothing is rescheduled either, so polling stops until
                // triggerSync or setSyncData posts message 1 again.
                if (NetworkUtils.isNetworkAvailable(BaseApp.getAppContext())) {
                    String url = ApiUrls.getHurdleSummaryUrl();
                    EnergyInfo info = (EnergyInfo) new ApiRequester().get(url, new EnergyInfo(), -1l);
                    if (info.isAvailable()) {
                        syncData = info;
                        // The mode field mirrors the server's unReceivedEnergy count.
                        setMode(syncData.unReceivedEnergy);
                        getSyncDispatcher().notifySync();
                        Message n = handler.obtainMessage(1);
                        // energyRecoverInterval is treated as minutes. An interval of 5 gives 5 *
                        // 60000 = 300000 ms before the next fetch.
                        handler.sendMessageDelayed(n, syncData.energyRecoverInterval * (60 * 1000));
                    } else {
                        Message n = handler.obtainMessage(1);
                        // A response that is not available is retried after a fixed 30 seconds
                        // instead of the server interval.
                        handler.sendMessageDelayed(n, 30 * 1000);
                    }
                }
                break;
            }
        }
    }

    @Override
    public EnergyInfo getSyncData() {
        return syncData;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void updateSyncData(int mode, int score, int star) {
        // -1 means leave the field unchanged; for example, updateSyncData(-1, 120, -1) sets only
        // score to 120. The first argument is stored in syncData.energy, not in the mode field.
        if (mode != -1) {
            syncData.energy = mode;
        }
        if (score != -1) {
            syncData.score = score;
        }
        if (star != -1) {
            syncData.level = star;
        }
        getSyncDispatcher().notifySync();
    }

    @Override
    public void setSyncData(EnergyInfo info) {
        syncData = info;
        getSyncDispatcher().notifySync();
        // Clearing a pending message 1 keeps a single poll timer; without it, the earlier
        // scheduled fetch would also run.
        handler.removeMessages(1);
        Message n = handler.obtainMessage(1);
        handler.sendMessageDelayed(n, syncData.energyRecoverInterval * (60 * 1000));
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void triggerSync() {
        if (handler != null) {
            // This drops any delayed fetch already scheduled, so only the immediate one stays
            // queued.
            handler.removeMessages(1);
            int what = 1;
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public SyncDispatcher getSyncDispatcher() {
        return dispatcher;
    }

}
