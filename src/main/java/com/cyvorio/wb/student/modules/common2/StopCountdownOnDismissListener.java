package com.cyvorio.wb.student.modules.common2;

import android.content.DialogInterface;

/**
 * When the dialog is dismissed, calls DialogHelper.dismissLoading so the loading display ends with
 * it.
 */
final class StopCountdownOnDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogHelper.dismissLoading();
    }
}
