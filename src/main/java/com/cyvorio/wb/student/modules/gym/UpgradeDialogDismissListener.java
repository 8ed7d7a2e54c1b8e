package com.cyvorio.wb.student.modules.gym;

import android.content.DialogInterface;

/**
 * Without the upgrade the gym stays closed and says so.
 */
class UpgradeDialogDismissListener implements DialogInterface.OnDismissListener {
    private final MainGymFragment fragment;

    UpgradeDialogDismissListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.showConnectFailed(true);
    }
}
