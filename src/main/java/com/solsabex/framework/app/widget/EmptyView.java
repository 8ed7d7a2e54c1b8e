package com.solsabex.framework.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.UIUtils;

/**
 * Covers a page's content to tell it is empty or failed to load. This base shows the texts in a
 * centred column; an app subclass (set through FragmentUiProvider) brings its own views and
 * overrides the show methods.
 */
public class EmptyView extends RelativeLayout {
    private BaseUIFragment host;
    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;

    public EmptyView(Context context) {
        super(context);
    }

    public void bindFragment(BaseUIFragment fragment) {
        this.host = fragment;
    }

    public BaseUIFragment getHost() {
        return host;
    }

    public void showNetworkError() {
        showError(0, "网络连接失败", "请连接网络后重试", null, null);
    }

    public void showErrorMessage(String title) {
        showError(0, title, null, null, null);
    }

    /**
     * Shows the icon (0 for none), title, message and a button that runs listener; empty texts
     * hide their views, and the button needs both text and listener. The loading view is hidden.
     */
    public void showError(int iconResId, String title, String message, String buttonText, OnClickListener listener) {
        ensureViews();
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) && iconResId == 0 ? GONE : VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        if (TextUtils.isEmpty(buttonText) || listener == null) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setText(buttonText);
            buttonView.setOnClickListener(listener);
            buttonView.setVisibility(VISIBLE);
        }
        if (host != null && host.getLoadingView() != null) {
            host.getLoadingView().setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    private void ensureViews() {
        if (titleView != null) {
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF666666);
        titleView.setTextSize(16);
        titleView.setCompoundDrawablePadding(UIUtils.dip2px(10));
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF999999);
        messageView.setTextSize(14);
        buttonView = new TextView(getContext());
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(0xFF2E9BE6);
        buttonView.setTextSize(16);
        int padding = UIUtils.dip2px(10);
        buttonView.setPadding(padding, padding, padding, padding);
        column.addView(titleView);
        column.addView(messageView);
        column.addView(buttonView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
    }
}
