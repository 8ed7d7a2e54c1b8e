/*
 * Loading panel with an animated icon and a message, inflated from one layout. showLoading only
 * hands the work to LoadingStateStartTask through TaskRunner, and that task reads the
 * package-visible icon and messageView.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;

public class LoadingStateView extends LoadingView {

    ImageView icon;
    TextView messageView;

    public LoadingStateView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root puts the layout's views inside this panel, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.loading_state_view, this);
        icon = (ImageView)findViewById(R.id.state_loading_icon);
        messageView = (TextView)findViewById(R.id.state_loading_message);
    }


    @Override
    public void showLoading(String message) {
        TaskRunner.runOnUiThread(new LoadingStateStartTask(this, message));
    }
}
