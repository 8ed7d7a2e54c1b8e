/*
 * Task queued by showErrorDetail and showEmpty. It rebuilds contentLayout's layout params with a
 * top margin taken from the offset. It then sets the icon, title, message and button in turn, and
 * swaps the host's loading view for its empty view. Unlike EmptyErrorViewTextTask, it handles the
 * message itself and hides messageView when the message is null or empty.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.solsabex.framework.utils.UIUtils;

class EmptyErrorViewUpdateTask implements Runnable {
    // 用于更新错误提示视图 content 所在的内容布局和文本信息
    final EmptyErrorView owner;
    final int topOffset;
    final int iconRes;
    final String title;
    final String message;
    final String buttonText;
    final View.OnClickListener listener;

    EmptyErrorViewUpdateTask(EmptyErrorView owner, int topOffset,
                             int iconRes, String title,
                             String message, String buttonText, View.OnClickListener listener) {
        this.owner = owner;
        this.topOffset = topOffset;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 按顶部偏移量设置 contentLayout 的上边距
        int px = UIUtils.dipToPx(owner.getContext(), topOffset);
        // The fresh params replace any margins or rules from
        // the layout file, so an offset of 0 gives a zero top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, px, 0, 0);
        owner.contentLayout.setLayoutParams(params);

        // 可展示图标时，更新展示图标资源
        if (owner.icon != null) {
            owner.icon.setImageResource(iconRes);
        }

        // 需要展示主要错误提示信息时，显示文本内容
        if (!(owner.titleView == null || TextUtils.isEmpty(title))) {
            // A null or empty title hides the view and frees
            // its space.
            owner.titleView.setVisibility(View.VISIBLE);
            owner.titleView.setText(title);
        } else if (owner.titleView != null) {
            owner.titleView.setVisibility(View.GONE);
        }

        // 需要展示次要错误提示信息时，显示文本内容
        if (!(owner.messageView == null || TextUtils.isEmpty(message))) {
            owner.messageView.setVisibility(View.VISIBLE);
            owner.messageView.setText(message);
        } else if (owner.messageView != null) {
            owner.messageView.setVisibility(View.GONE);
        }

        // 需要展示错误处理按钮时，显示按钮并设置处理回调
        if (TextUtils.isEmpty(buttonText) || listener == null) {
            owner.buttonView.setVisibility(View.GONE);
        } else {
            owner.buttonView.setText(buttonText);
            owner.buttonView.setOnClickListener(listener);
            owner.buttonView.setVisibility(View.VISIBLE);
        }

        // 隐藏之前的 loading 视图，显示新更新的错误视图
        owner.getHost().getLoadingView().setVisibility(View.GONE);
        owner.getHost().getEmptyView().setVisibility(View.VISIBLE);
    }
}
