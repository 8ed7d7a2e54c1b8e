/*
 * Click listener that toggles a layout between visible and invisible and swaps the arrow drawable
 * on the right of its label to match: a down arrow when hidden, an up arrow when shown.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

class ToggleLayoutClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final TextView textView;
    final DoQuestionFragment fragment;

    ToggleLayoutClickListener(DoQuestionFragment doQuestionFragment, LinearLayout linearLayout, TextView textView) {
        this.fragment = doQuestionFragment;
        this.layout = linearLayout;
        this.textView = textView;
    }

    public void onClick(View view) {
        // Hiding uses INVISIBLE, so the layout keeps its space. The label text
        // is the same in both states; only the arrow flips.
        if (this.layout.getVisibility() == View.VISIBLE) {
            Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.icon_arrow_down_right);
            this.layout.setVisibility(View.INVISIBLE);
            this.textView.setText("怎么操作");
            // setCompoundDrawables uses the drawable's current bounds, and a freshly loaded
            // drawable has empty bounds, so without setBounds the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.textView.setCompoundDrawables(null, null, drawable, null);
            return;
        }
        // Any visibility other than VISIBLE, including GONE, reaches this branch and shows the
        // layout.
        Drawable drawableUp = this.fragment.getResources().getDrawable(R.drawable.icon_arrow_up_right);
        this.layout.setVisibility(View.VISIBLE);
        this.textView.setText("怎么操作");
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        this.textView.setCompoundDrawables(null, null, drawableUp, null);
    }
}
