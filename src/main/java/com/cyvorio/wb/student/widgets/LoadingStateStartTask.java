/*
 * Task queued by showLoading. It sets the message when it is non-empty, shows the loading view,
 * starts its icon's frame animation and hides the host's empty view.
 */
package com.cyvorio.wb.student.widgets;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

class LoadingStateStartTask implements Runnable {

    final LoadingStateView owner;
    final String text;

    LoadingStateStartTask(LoadingStateView owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // 如果有文本展示文案则设置文案，如果不需要显示文案则不用处理
        if (owner.messageView != null && !TextUtils.isEmpty(text)) {
            // An empty or null text keeps whatever message was shown before.
            owner.messageView.setText(text);
        }

        // 让当前视图显示出来
        owner.setVisibility(View.VISIBLE);

        // 开启加载动画
        ((AnimationDrawable) owner.icon.getDrawable()).start();

        // 隐藏空视图
        owner.getHost().getEmptyView().setVisibility(View.GONE);
    }
}
