/*
 * Builds the footer row for a list whose next page is loading: a small spinner with a grey text
 * beside it, centred in the row. The text stays empty until setText is called. The row has 12dp of
 * padding on every side, and the text sits 8dp right of the spinner.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsabex.framework.utils.UIUtils;

/**
 * The row under a LoadMoreListView while its next page loads: a small spinner and a text.
 */
public class ListLoadingMoreFooter extends LinearLayout {
    private final TextView textView;

    public ListLoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = UIUtils.dip2px(12);
        setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setPadding(UIUtils.dip2px(8), 0, 0, 0);
        addView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
