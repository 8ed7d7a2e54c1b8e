/*
 * Dispatches clicks from two result-page views by id. The score layout logs an event and shows the
 * rank rule dialog. The coin icon logs an event, posts a HurdleForCoinEvent on the default
 * EventBus, then calls loadData. Other ids do nothing.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.event.HurdleForCoinEvent;

import org.greenrobot.eventbus.EventBus;

class HomeworkResultButtonListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;

    HomeworkResultButtonListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homework_result_score_layout:
                EventLogger.logEvent("homework_result_rule", null);
                HomeworkResultFragment.showRankRuleDialogFrom(fragment);
                return;
            case R.id.homework_result_coin_icon:
                EventLogger.logEvent("button_hurdle_for_coin", null);
                // The event is posted before loadData runs.
                EventBus.getDefault().post(new HurdleForCoinEvent());
                fragment.loadData();
                return;
            default:
                return;
        }
    }
}
