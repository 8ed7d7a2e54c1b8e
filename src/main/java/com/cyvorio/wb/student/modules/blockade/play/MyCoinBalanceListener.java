/*
 * Sync listener for MyCoinFragment. On each sync it posts a MyCoinBalanceRefreshTask to the UI
 * thread through TaskRunner, so the coin view is updated there.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;

class MyCoinBalanceListener implements SyncListener {
   final MyCoinFragment fragment;
   MyCoinBalanceListener(MyCoinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSync() {
      TaskRunner.runOnUiThread(new MyCoinBalanceRefreshTask(this));
   }
}
