/*
 * Runnable that writes the manual service's current coin count into the fragment's coin view as
 * text, so 250 shows as "250".
 */
package com.cyvorio.wb.student.modules.blockade.play;

class MyCoinBalanceRefreshTask implements Runnable {
   final MyCoinBalanceListener parent;
   MyCoinBalanceRefreshTask(MyCoinBalanceListener listener) {
      parent = listener;
   }

   @Override
   public void run() {
      parent.fragment.coinCountView.setText(parent.fragment.manualService.getSyncData().coin + "");
   }
}
