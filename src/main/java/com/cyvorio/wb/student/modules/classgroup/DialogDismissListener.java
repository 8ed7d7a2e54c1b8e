/*
 * Holds the HomeworkResultFragment it belongs to and handles a dialog being dismissed, but the
 * dismiss callback does no work.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final HomeworkResultFragment owner;

    DialogDismissListener(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
