/*
 * Item click handler attached to the student list of ClassStudentListFragment; it keeps the
 * fragment reference, but its onItemClick body is empty, so tapping a row does nothing here.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final ClassStudentListFragment fragment;

    StudentItemClickListener(ClassStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
