/*
 * Task queued by showIconAndAction. It sets the icon, shows the title only when it is non-empty,
 * and gives both the same click listener. It then hides the button and swaps the host's loading
 * view for its empty view. messageView is not touched, so its earlier text and visibility remain.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;

class EmptyErrorViewRetryTask implements Runnable {
    // 更新错误提示视图的图标和文案，并为它们设置点击回调
    final EmptyErrorView owner;
    final int iconRes;
    final View.OnClickListener listener;
    final String title;

    EmptyErrorViewRetryTask(EmptyErrorView owner, int iconRes, View.OnClickListener listener, String title) {
        this.owner = owner;
        this.iconRes = iconRes;
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void run() {
        if (owner.icon != null) {
            owner.icon.setImageResource(iconRes);
        }
        owner.icon.setOnClickListener(listener);
        if (owner.titleView == null || TextUtils.isEmpty(title)) {
            if (owner.titleView != null) {
                owner.titleView.setVisibility(View.GONE);
            }
        } else {
            owner.titleView.setVisibility(View.VISIBLE);
            owner.titleView.setText(title);
            owner.titleView.setOnClickListener(listener);
        }
        owner.buttonView.setVisibility(View.GONE);
        owner.getHost().getLoadingView().setVisibility(View.GONE);
        owner.getHost().getEmptyView().setVisibility(View.VISIBLE);
    }
}
