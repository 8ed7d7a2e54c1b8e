/*
 * Dismisses the dialog when it is cancelled.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.DialogInterface;

final class DialogDismissCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
