/*
 * Opens the class summary screen when a class header is tapped. It reads all stored classes from
 * the HomeClassTable service and, for the stored class whose classId equals the tapped one, puts
 * that stored record plus the tapped item's finish, sequence, plus and rate values into a Bundle,
 * then shows a HomeworkSummaryFragment through the adapter's host fragment.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.classgroup.HomeworkSummaryFragment;

import java.util.List;

class SummaryClickListener implements View.OnClickListener {
    final HomeworkListAdapter adapter;
    final ClassInfo item;
    SummaryClickListener(HomeworkListAdapter adapter, ClassInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        List<ClassInfo> list = ((HomeClassTable) ServiceManager.getInstance()
                .getService(HomeClassTable.class)).queryAll();
        // A linear scan over the stored classes; with no matching classId nothing opens and no
        // event is logged. Each stored classId must be non-null, or equals throws.
        for (ClassInfo classItem : list) {
            if (classItem.classId.equals(item.classId)) {
                bundle.putSerializable("classItem", classItem);
                bundle.putString("finishQuestions",item.finishQuestions);
                bundle.putString("sequencecount",item.sequenceCount);
                bundle.putDouble("plus",item.plus);
                bundle.putDouble("rightrate",item.rightRate);
                HomeworkSummaryFragment fragment = (HomeworkSummaryFragment) Fragment.instantiate(adapter.context,
                        HomeworkSummaryFragment.class.getName(), bundle);
                adapter.fragment.showFragment(fragment);
                EventLogger.logEvent("l_class_homeworklist", null);
            }
        }

    }
}
