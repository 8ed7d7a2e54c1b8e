/*
 * Runnable that tells the receiver's fragment rank adapter its data changed, so the list redraws.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

class PKRankNotifyTask implements Runnable{
    final PKRankReceiver receiver;

    PKRankNotifyTask(PKRankReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.rankAdapter.notifyDataSetChanged();
    }
}
