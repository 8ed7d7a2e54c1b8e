/*
 * Runnable that reloads the listener's fragment with loadDefaultData(1, hurdleId), reading
 * hurdleId when it runs rather than when it is built.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

/**
 * 排行榜，刷新排行的Task
 */
class RankReloadTask implements Runnable {
    final PKIntegralListener host;

    RankReloadTask(PKIntegralListener listener) {
        host = listener;
    }

    @Override
    public void run() {
        host.fragment.loadDefaultData(1, host.fragment.hurdleId);
    }
}
