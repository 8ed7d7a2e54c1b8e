package com.cyvorio.wb.student.modules.common2;

import android.content.DialogInterface;

/**
 * When the dialog appears, calls DialogHelper.showLoadingDelayed with a delay of 0.
 */
final class StartCountdownOnShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        DialogHelper.showLoadingDelayed(0L);
    }
}
