/*
 * Task queued by setRightText(String). It shows the bar, hides moreIconView and shows
 * rightTextView with the text, leaving its click listener unchanged.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class TitleRightTextTask implements Runnable {

    final CustomTitleBar owner;
    final String text;

    TitleRightTextTask(CustomTitleBar owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.setVisibility(View.VISIBLE);
        owner.moreIconView.setVisibility(View.GONE);
        owner.rightTextView.setVisibility(View.VISIBLE);
        owner.rightTextView.setText(text);
    }
}
