/*
 * Task queued by setRightTextAction. It shows the bar, hides moreIconView, and shows rightTextView
 * with the given text and click listener.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class TitleRightTextActionTask implements Runnable {

    final CustomTitleBar owner;
    final String text;
    final View.OnClickListener listener;

    TitleRightTextActionTask(CustomTitleBar owner, String text, View.OnClickListener listener) {
        this.owner = owner;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.setVisibility(View.VISIBLE);
        owner.moreIconView.setVisibility(View.GONE);
        owner.rightTextView.setVisibility(View.VISIBLE);
        owner.rightTextView.setText(text);
        // The listener set here stays in place through a later setRightText(String), which changes
        // only the text.
        owner.rightTextView.setOnClickListener(listener);
    }
}
