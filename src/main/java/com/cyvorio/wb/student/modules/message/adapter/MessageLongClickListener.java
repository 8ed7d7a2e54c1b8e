/*
 * Handles a long press on a message view by returning true, which consumes the event so no other
 * long-click handling follows.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;


    MessageLongClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
