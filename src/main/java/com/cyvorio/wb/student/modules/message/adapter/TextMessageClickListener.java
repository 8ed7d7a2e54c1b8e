/*
 * Passes a tap on a text message row to the adapter's openMessage, which routes the message
 * captured at bind time.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class TextMessageClickListener implements View.OnClickListener {

    EMMessage message;

    TextMessageAdapter adapter;

    TextMessageClickListener(TextMessageAdapter adapter, EMMessage emMessage) {
        this.adapter = adapter;
        message = emMessage;
    }


    @Override
    public void onClick(View view) {
        adapter.openMessage(message);
    }
}
