/*
 * Long-click listener that declines every long click.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {

    final MessageAdapter adapter;

    NoOpLongClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
