/*
 * Runnable that reloads the callback's fragment through loadDefaultData(1); RankItemDataCallback
 * creates and queues it.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

class RankItemReloadTask implements Runnable {
    final RankItemDataCallback host;

    RankItemReloadTask(RankItemDataCallback callback) {
        host = callback;
    }

    @Override
    public void run() {
        host.fragment.loadDefaultData(1);
    }
}
