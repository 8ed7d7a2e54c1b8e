/*
 * Error and empty-state panel with an icon, a title, a message and a button, inflated from one
 * layout. Each show method queues one or more tasks on TaskRunner.runOnUiThread. Those tasks fill
 * the package-visible fields, then hide the host's loading view and show its empty view.
 * showErrorDetail and showEmpty go through EmptyErrorViewUpdateTask, which also resets the
 * content's top margin. showError instead splits icon, title and button from the message into two
 * separate tasks.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;

public class EmptyErrorView extends EmptyView {

    RelativeLayout contentLayout;
    ImageView icon;
    TextView titleView;
    TextView messageView;
    TextView buttonView;

    public EmptyErrorView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.empty_error_view, this);
        contentLayout = (RelativeLayout) findViewById(R.id.error_root);
        icon = (ImageView) findViewById(R.id.tinyclear_error_icon);
        titleView = (TextView) findViewById(R.id.tinyclear_error_title);
        messageView = (TextView) findViewById(R.id.tinyclear_error_message);
        buttonView = (TextView) findViewById(R.id.tinyclear_error_retry);
        // Setting a click listener makes the panel clickable, so taps on its empty area stop here
        // instead of reaching views beneath it.
        setOnClickListener(new EmptyErrorViewClickListener(this));
    }

    @Override
    public void showNetworkError() {
        // The button text and listener are null, so the retry button ends up hidden; the second
        // string becomes the message.
        showError(R.drawable.ic_empty_network_error, "哎呀，网络连接失败", "请连接后重试", null, null);
    }

    public void showIconAndAction(int iconResId, String errorMsg, OnClickListener retryListener) {
        // The same listener goes on both the icon and the title; the button is hidden and
        // messageView is left as it was.
        TaskRunner.runOnUiThread(new EmptyErrorViewRetryTask(this, iconResId, retryListener, errorMsg));
    }


    @Override
    public void showError(final int iconResId, final String title, final String message, final String buttonMsg, final OnClickListener retryListener) {
        TaskRunner.runOnUiThread(new EmptyErrorViewTextTask(this, iconResId, title, buttonMsg, retryListener));
        // The text is set even when the message is null, so an earlier message does not stay.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is only ever raised here: an empty message leaves the view hidden or
                // shown, as it was before.
                messageView.setText(message);
                if (!TextUtils.isEmpty(message)) {
                    messageView.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void showErrorDetailWithOffset(final int iconResId, final String mainMessage, final String subMessage, final String retryMessage, final String retryButtonText, final int topOffset, final OnClickListener retryListener) {
        // topOffset goes through UIUtils.dipToPx and becomes contentLayout's top margin.
        TaskRunner.runOnUiThread(new EmptyErrorViewUpdateTask(this, topOffset, iconResId, mainMessage, subMessage, retryButtonText, retryListener));
    }

    public void showErrorDetail(int iconResId, String mainMessage, String subMessage, String retryMessage, String retryButtonText, OnClickListener retryListener) {
        // An offset of 0 still replaces contentLayout's params, which leaves a top margin of zero.
        showErrorDetailWithOffset(iconResId, mainMessage, subMessage, retryMessage, retryButtonText, 0, retryListener);
    }

    @Override
    public void showErrorMessage(final String title) {
        // Passing a null message clears any earlier message text.
        showError(R.drawable.ic_empty_network_error, title, null, null, null);
    }

    /**
     * A picture, a message and a button; buttonIconResId is the button's icon (0 for none).
     */
    public void showEmpty(int iconResId, String message, final int buttonIconResId, String buttonText,
                          OnClickListener listener) {
        // A null subMessage hides messageView. The button shows only if buttonText is non-empty
        // and listener is non-null.
        showErrorDetail(iconResId, message, null, null, buttonText, listener);
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This task is handed to TaskRunner after the detail task; a value of 0 removes
                // any start icon from the button.
                buttonView.setCompoundDrawablesWithIntrinsicBounds(buttonIconResId, 0, 0, 0);
            }
        });
    }
}
