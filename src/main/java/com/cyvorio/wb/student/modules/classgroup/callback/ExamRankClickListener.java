/*
 * Forwards a tap on an exam-rank row's click area to the adapter's ExamRankListener, passing the
 * StudentRankItem captured when the row was bound.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.view.View;

import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ExamRankClickListener implements View.OnClickListener {
    final ExamRankAdapter adapter;
    final StudentRankItem item;

    ExamRankClickListener(ExamRankAdapter adapter, StudentRankItem item) {
       this.adapter = adapter;
       this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at tap time. With no listener set, the tap neither calls
        // back nor logs the "b_class_rank_yo" event. The event is logged only after the callback
        // returns.
        if(adapter.listener!=null){
            adapter.listener.onItemSelected(item);
            EventLogger.logEvent("b_class_rank_yo", null);
        }

    }
}
