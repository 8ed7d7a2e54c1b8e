/*
 * Closes the dialog it is handed whenever any item is chosen; the index plays no part and the held
 * fragment is not consulted.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class GetCoinDialogDismissListener implements DialogIndexListener {
   final GetCoinFromFriendsFragment fragment;
   GetCoinDialogDismissListener(GetCoinFromFriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDialogItemSelected(Dialog dialog, int index) {
      dialog.dismiss();
   }
}
