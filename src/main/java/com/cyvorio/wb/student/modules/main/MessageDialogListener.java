/*
 * Routes the held chat message through a MessageRouter bound to MainFragment when the first item
 * is chosen; other choices do nothing, and unlike MessageActionDialogListener it dismisses no
 * dialog.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.MessageRouter;

class MessageDialogListener implements DialogIndexListener {

    final EMMessage message;
    final MainFragment mainFragment;

    MessageDialogListener(MainFragment mainFragment, EMMessage message) {
        this.message = message;
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            MessageRouter router = new MessageRouter(mainFragment);
            router.handleMessage(message);
        }
    }
}
