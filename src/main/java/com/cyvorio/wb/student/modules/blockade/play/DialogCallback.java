/*
 * Reports a dialog choice to a web view's JavaScript callback: index 0 sends "confirm" to the
 * stored callback id, and any other index sends "cancel". Afterwards the dialog is dismissed if it
 * is still showing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class DialogCallback implements DialogIndexListener {

  final BaseWebViewFragment fragment;
  final String callbackId;

  DialogCallback(BaseWebViewFragment fragment, String callbackId) {
    this.fragment = fragment;
    this.callbackId = callbackId;
  }

  @Override
  public void onDialogItemSelected(Dialog dialog, int index) {

    if (index == 0) {
      fragment.invokeJsCallback(callbackId, new String[]{"confirm"});
    } else {
      fragment.invokeJsCallback(callbackId, new String[]{"cancel"});
    }

    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
