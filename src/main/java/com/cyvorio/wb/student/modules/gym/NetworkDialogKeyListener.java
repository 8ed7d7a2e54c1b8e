package com.cyvorio.wb.student.modules.gym;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The dialog cannot be left with the back key; only its button closes it.
 */
class NetworkDialogKeyListener implements DialogInterface.OnKeyListener {
    private final MainGymFragment fragment;

    NetworkDialogKeyListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
