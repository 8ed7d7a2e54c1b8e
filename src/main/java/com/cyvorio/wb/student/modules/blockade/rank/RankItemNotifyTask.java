/*
 * Runnable that calls notifyDataSetChanged on the rank adapter of the fragment held by its
 * RankItemReceiver.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

class RankItemNotifyTask implements Runnable {
    final RankItemReceiver receiver;

    RankItemNotifyTask(RankItemReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.rankAdapter.notifyDataSetChanged();
    }
}
