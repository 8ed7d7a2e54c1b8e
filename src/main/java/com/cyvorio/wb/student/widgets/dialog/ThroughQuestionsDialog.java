package com.cyvorio.wb.student.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

/**
 * Tells the score a finished homework earned; its button closes it.
 */
public class ThroughQuestionsDialog extends Dialog {

    private final TextView scoreView;

    public ThroughQuestionsDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (24 * density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText("完成作业，获得积分");
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(16);
        scoreView = new TextView(context);
        scoreView.setTextColor(0xFFFF9900);
        scoreView.setTextSize(32);
        scoreView.setGravity(Gravity.CENTER);
        TextView okView = new TextView(context);
        okView.setText("确定");
        okView.setTextColor(0xFF2E9BE6);
        okView.setTextSize(16);
        okView.setGravity(Gravity.CENTER);
        okView.setPadding(0, (int) (12 * density), 0, 0);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(titleView);
        layout.addView(scoreView);
        layout.addView(okView);
        setContentView(layout);
    }

    public void setScore(long score) {
        scoreView.setText("+" + score);
    }
}
