/*
 * Modal dialog showing a count as "done/total" text plus a progress bar. The views are looked up
 * in onCreate, so updateProgress does nothing until the dialog has been created. After that,
 * onCreate shows 0 out of the total given to the constructor.
 */
package com.cyvorio.wb.student.modules.classgroup.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

public class CountProgressDialog extends Dialog {
    private TextView countText;
    private ProgressBar progressBar;
    /**
     * Used only for the initial 0/total display in onCreate; later updateProgress calls pass their
     * own total.
     */
    private int total;
    public CountProgressDialog(Context context, int total) {
        super(context, R.style.DialogWithTitleStyle);
        this.total = total;
    }

    /**
     * Sets the text and the bar from the arguments, e.g. (3, 10) shows "3/10" with max 10 and
     * progress 3; skipped while the views are still null.
     */
    public void updateProgress(int count, int total){
        if (progressBar != null && countText != null){
            countText.setText(count+"/"+total);

            progressBar.setMax(total);
            progressBar.setProgress(count);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_count_progress);
        countText = (TextView) findViewById(R.id.txt_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        updateProgress(0,total);
    }
}
