package com.cyvorio.wb.student.modules.common2;

import android.content.DialogInterface;

/**
 * Dismisses the cancelled dialog. Any Throwable raised by the dismissal is caught and printed
 * instead of propagating out of the cancel callback.
 */
final class SafeDismissCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
