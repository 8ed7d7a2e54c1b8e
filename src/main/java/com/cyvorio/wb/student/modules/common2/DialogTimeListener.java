/*
 * Callback for a dialog being shown and each countdown tick's time.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

public interface DialogTimeListener {

    public void onDialogShow(Dialog dialog);

    public void onDialogCountdown(Dialog dialog, long time);
}
