/*
 * Opens the web page at the rank item's redFlowerProUrl through the fragment's static
 * openWebPageFrom, under a fixed title string. The item is captured when the listener is built.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.base.bean.HomeworkRankInfo;

class HomeworkRankActivityListener implements View.OnClickListener {
    final HomeworkRankFragment fragment;
    final HomeworkRankInfo item;

    HomeworkRankActivityListener(HomeworkRankFragment fragment, HomeworkRankInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        HomeworkRankFragment.openWebPageFrom(fragment, "活动", item.redFlowerProUrl);
    }
}
