/*
 * Close action for the steal result page; it only finishes the play fragment.
 */
package com.cyvorio.wb.student.modules.blockade.play;

class StealResultCloseListener implements PlayCallback {
   final MainPlayStealCallback parent;
   StealResultCloseListener(MainPlayStealCallback callback) {
      parent = callback;
   }

   @Override
   public void onAction() {
      parent.fragment.finish();
   }
}
