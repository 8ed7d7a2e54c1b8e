package com.solsabex.framework.app.fragment;

/**
 * Single-method callback that receives a DialogFragment when invoked.
 */
public interface DialogCallback {

    void onCallback(DialogFragment dialog);
}
