/*
 * Receives a dialog's int result: cancel clicks send 0, and confirm clicks send 1.
 */
package com.solsabex.framework.app.fragment;

public interface DialogResultListener {

    void onResult(DialogFragment dialog, int result);
}
