/*
 * Pull-to-refresh reloads the banner (id 202); that request's result or failure then reloads the
 * homework list and stops the spinner.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeworkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeworkFragment fragment;

    HomeworkRefreshListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(202, 2);
    }
}
