/*
 * Callback reporting which item index was chosen in a dialog.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

public interface DialogIndexListener {

    public void onDialogItemSelected(Dialog dialog, int index);
}
