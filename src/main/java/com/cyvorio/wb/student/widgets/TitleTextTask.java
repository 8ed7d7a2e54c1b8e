/*
 * Task queued by setTitle. It makes the whole bar visible, then sets the title text, skipping that
 * step when titleView is null.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class TitleTextTask implements Runnable {

    final CustomTitleBar owner;
    final String text;

    TitleTextTask(CustomTitleBar owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.setVisibility(View.VISIBLE);
        if (owner.titleView != null) {
            owner.titleView.setText(text);
        }
    }
}
