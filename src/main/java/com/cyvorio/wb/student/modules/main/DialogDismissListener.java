/*
 * Dismiss listener holding a MainFragment; its onDismiss has no statements, so a dismissal runs no
 * code here.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final MainFragment mainFragment;

    DialogDismissListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
