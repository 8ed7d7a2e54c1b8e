/*
 * Click listener whose onClick does nothing; EmptyErrorView sets it on itself only so that it
 * consumes taps.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class EmptyErrorViewClickListener implements View.OnClickListener {
    final EmptyErrorView owner;

    EmptyErrorViewClickListener(EmptyErrorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 仅消费点击事件，不做任何处理
    }
}
