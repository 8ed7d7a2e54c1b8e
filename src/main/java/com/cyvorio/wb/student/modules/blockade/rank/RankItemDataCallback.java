/*
 * Listens for round results and, ignoring all four arguments, queues a RankItemReloadTask through
 * TaskRunner.runOnUiThread, which reloads the fragment's default data with argument 1.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultListener;

class RankItemDataCallback implements RoundResultListener {
    final RankItemFragment fragment;

    RankItemDataCallback(RankItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoundResult(int type, int status, String key, String message) {
        TaskRunner.runOnUiThread(new RankItemReloadTask(this));
    }
}
