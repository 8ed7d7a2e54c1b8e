/*
 * Callback a logout calls before and after it clears local data.
 */
package com.cyvorio.wb.student.modules.login.account;

public interface ClearDataCallback {
    void onStart();

    void onFinish();

}
