/*
 * Shows MainFragment's dialog when the callback completes; the dialog field must be set before
 * that.
 */
package com.cyvorio.wb.student.modules.main;

import com.cyvorio.wb.student.modules.common2.SimpleCallback;

class ShowDialogCallback implements SimpleCallback {

    final MainFragment mainFragment;

    ShowDialogCallback(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onComplete() {
        mainFragment.dialog.show();
    }
}
