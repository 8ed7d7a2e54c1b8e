/*
 * On any item selection, this dismisses the fragment's own dialog field rather than the Dialog
 * passed in, and it ignores the index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class MainPlayDialogDismissListener implements DialogIndexListener {
   final MainPlayFragment fragment;
   MainPlayDialogDismissListener(MainPlayFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDialogItemSelected(Dialog dialog, int index) {
      fragment.dialog.dismiss();
   }
}
