/*
 * Forwards a click on an outer chat row to the adapter's openMessage, passing the message captured
 * when the listener was created.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class OuterMessageClickListener implements View.OnClickListener {

    EMMessage message;

    OuterMessageAdapter adapter;

    OuterMessageClickListener(OuterMessageAdapter adapterType, EMMessage chatMsg) {
        super();
        adapter = adapterType;
        message = chatMsg;
    }

    public void onClick(View view) {
        adapter.openMessage(message);
    }
}
