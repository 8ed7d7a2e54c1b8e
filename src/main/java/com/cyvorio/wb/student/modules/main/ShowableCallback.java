/*
 * Single-method callback whose only action is show, taking no arguments.
 */
package com.cyvorio.wb.student.modules.main;

public interface ShowableCallback {
    void show();
}
