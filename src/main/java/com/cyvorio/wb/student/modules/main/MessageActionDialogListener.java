/*
 * Handles a choice in a message dialog: the first item routes the message through a MessageRouter
 * bound to MainFragment, and every choice then dismisses MainFragment's dialog field rather than
 * the dialog passed in.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.MessageRouter;

class MessageActionDialogListener implements DialogIndexListener {

    final MainFragment mainFragment;

    final EMMessage message;

    MessageActionDialogListener(MainFragment mainFragment, EMMessage message) {
        this.mainFragment = mainFragment;
        this.message = message;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            MessageRouter router = new MessageRouter(mainFragment);
            router.handleMessage(message);
        }
        mainFragment.dialog.dismiss();
    }
}
