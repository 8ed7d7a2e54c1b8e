/*
 * Handles the birthday picker: a date earlier than now is sent to the fragment in seconds and the
 * fragment's dialog is closed, while any other date gets a short toast and leaves the dialog open.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.DialogTimeListener;

class BirthdayDialogListener implements DialogTimeListener {
    final SettingFragment fragment;

    BirthdayDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogCountdown(Dialog dialog, long date) {
        // only dates in the past are accepted as a birthday
        if (System.currentTimeMillis() > date) {
            // The picker gives milliseconds, and integer division sends whole seconds as a string,
            // e.g. 1000000000123 becomes "1000000000".
            fragment.loadData(4, 2, "" + date / 1000L);
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } else {
            ToastUtils.showShortToast(fragment.getActivity(), "请选择合理的生日");
        }
    }

    @Override
    public void onDialogShow(Dialog dialog) {
        // Dismisses the dialog passed in, not the fragment's own dialog field.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
