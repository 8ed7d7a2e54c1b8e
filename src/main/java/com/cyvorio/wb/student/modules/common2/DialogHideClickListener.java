/*
 * On any click, dismisses the dialog given at construction.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;
import android.view.View;

final class DialogHideClickListener implements View.OnClickListener {

    final Dialog dialog;

    DialogHideClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
