/*
 * Set by AnalyzeJsBridge on the footer after a load error; it keeps a reference to that bridge.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

/**
 * 加载出错后底部控件的点击事件（空实现）
 *
 */
class RetryClickListener implements View.OnClickListener {

    final AnalyzeJsBridge owner;

    RetryClickListener(AnalyzeJsBridge o) {
        this.owner = o;
    }

    @Override
    public void onClick(View view) {

    }
}
