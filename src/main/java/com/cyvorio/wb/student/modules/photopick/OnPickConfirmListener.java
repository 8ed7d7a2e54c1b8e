/*
 * Called when the detail screen's confirm button is tapped.
 */
package com.cyvorio.wb.student.modules.photopick;

public interface OnPickConfirmListener {
    public void onPickConfirmed();
}
