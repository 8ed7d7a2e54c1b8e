/*
 * Opens a HomeworkResultFragment for the student tapped in the rank list. When the fragment's
 * doneFlag is 0 it shows the not-done dialog instead. The new fragment's arguments come from the
 * tapped StudentRankItem and the rank fragment's homework fields.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.StudentRankItem;

class HomeworkRankItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkRankFragment fragment;

    HomeworkRankItemClickListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // This check comes first, so the adapter item is never read while doneFlag is 0.
        if (fragment.doneFlag == 0) {
            fragment.showNotDoneDialog();
            return;
        }

        // The adapter has to return StudentRankItem objects, or this cast throws.
        StudentRankItem item = (StudentRankItem) adapterView.getAdapter().getItem(i);
        Bundle bundle = new Bundle();
        bundle.putString("student_id", item.studentId);
        bundle.putString("homework_id", fragment.homeworkId);
        bundle.putString("class_id", fragment.classId);
        bundle.putLong("add_time", fragment.addTime);
        bundle.putInt("has_done", fragment.doneFlag);
        bundle.putString("homework_title", fragment.homeworkTitle);

        BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(
                fragment.getActivity(),
                HomeworkResultFragment.class.getName(),
                bundle);
        fragment.showFragment(subFragment);
    }
}
