/*
 * Task queued by showError. It sets the icon, title and retry button, then hides the host's
 * loading view and shows its empty view; messageView is left to the second task that showError
 * queues.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;

class EmptyErrorViewTextTask implements Runnable {
    // 更新错误提示视图显示的错误提示图片、信息和错误处理按钮
    final EmptyErrorView owner;
    final int iconRes;
    final String title;
    final String buttonText;
    final View.OnClickListener listener;

    EmptyErrorViewTextTask(EmptyErrorView owner, int iconRes, String title, String buttonText, View.OnClickListener listener) {
        this.owner = owner;
        this.iconRes = iconRes;
        this.title = title;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 更新错误图片
        if (owner.icon != null) {
            owner.icon.setImageResource(iconRes);
        }

        // 需要显示错误文案时更新错误文案
        if (owner.titleView == null || TextUtils.isEmpty(title)) {
            if (owner.titleView != null) {
                owner.titleView.setVisibility(View.GONE);
            }
        } else {
            owner.titleView.setVisibility(View.VISIBLE);
            owner.titleView.setText(title);
        }

        // 需要显示错误处理按钮时更新按钮文案和回调动作
        if (TextUtils.isEmpty(buttonText) || listener == null) {
            owner.buttonView.setVisibility(View.GONE);
        } else {
            owner.buttonView.setText(buttonText);
            owner.buttonView.setOnClickListener(listener);
            owner.buttonView.setVisibility(View.VISIBLE);
        }

        // 隐藏之前的 loading 视图，显示新更新的错误视图
        owner.getHost().getLoadingView().setVisibility(View.GONE);
        // Loading and error are swapped in a single run.
        owner.getHost().getEmptyView().setVisibility(View.VISIBLE);
    }
}
