/*
 * Forwards a tap on one homework row to the adapter's openHomework, passing the class and homework
 * item captured when the row was bound, so each row opens its own homework.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.view.View;

import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;

class HomeworkClickListener implements View.OnClickListener {
    final HomeworkListAdapter adapter;
    final ClassInfo item;
    final HomeworkItem homework;

    HomeworkClickListener(HomeworkListAdapter adapter, ClassInfo item, HomeworkItem homework) {
        this.adapter = adapter;
        this.item = item;
        this.homework = homework;
    }

    @Override
    public void onClick(View v) {
        adapter.openHomework(this.item, this.homework);
    }
}
