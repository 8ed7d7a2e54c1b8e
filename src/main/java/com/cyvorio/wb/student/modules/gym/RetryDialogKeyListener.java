package com.cyvorio.wb.student.modules.gym;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The retry dialog cannot be left with the back key.
 */
class RetryDialogKeyListener implements DialogInterface.OnKeyListener {
    private final MainGymFragment fragment;

    RetryDialogKeyListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
