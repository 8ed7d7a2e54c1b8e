package com.solsabex.framework.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskRunner;

/**
 * Covers a page's content while it loads. This base shows a spinner and a message; an app
 * subclass (set through FragmentUiProvider) brings its own views and overrides showLoading.
 */
public class LoadingView extends RelativeLayout {
    private BaseUIFragment host;
    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
    }

    public void bindFragment(BaseUIFragment fragment) {
        this.host = fragment;
    }

    public BaseUIFragment getHost() {
        return host;
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Shows the view with the message (null keeps the current one) and hides the empty view.
     */
    public void showLoading(String message) {
        if (messageView == null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.addView(new ProgressBar(getContext()));
            messageView = new TextView(getContext());
            messageView.setTextColor(0xFF999999);
            messageView.setText("正在加载...");
            column.addView(messageView);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(column, params);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        setVisibility(VISIBLE);
        if (host != null && host.getEmptyView() != null) {
            host.getEmptyView().setVisibility(GONE);
        }
    }

    public void hideLoading() {
        TaskRunner.runOnUiThread(new LoadingHideRunnable(this));
    }

    /**
     * Moves the view down by px pixels inside the page, keeping what lies above it visible.
     */
    public void setTopMargin(int px) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = px;
            setLayoutParams(params);
        }
    }
}
