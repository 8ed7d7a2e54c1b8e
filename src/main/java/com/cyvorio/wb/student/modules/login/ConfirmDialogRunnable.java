/*
 * Runs for a ForgetPasswordCallback to end the loading state and then show a one-button message
 * dialog with the given text; DismissDialogListener closes that dialog when a button is picked.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogHelper;

class ConfirmDialogRunnable implements Runnable {

    final ForgetPasswordCallback wrapper;

    final String message;

    ConfirmDialogRunnable(ForgetPasswordCallback wrapper, String message) {
        this.wrapper = wrapper;
        this.message = message;
    }

    @Override
    public void run() {
        wrapper.fragment.hideLoading();
        Dialog dialog = DialogHelper.createMessageDialog(wrapper.fragment.getActivity(),
                null, "确认", "", message, new DismissDialogListener(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
