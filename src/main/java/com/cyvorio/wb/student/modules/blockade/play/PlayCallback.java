/*
 * Single-method callback with no arguments, invoked to signal one action.
 */
package com.cyvorio.wb.student.modules.blockade.play;

public interface PlayCallback {
    void onAction();
}
