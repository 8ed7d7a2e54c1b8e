/*
 * Shows the full member list of a class. The students come in as a parcelable list under
 * "mStudentItems", which ClassDetailFragment.showMemberList writes. The list goes straight into a
 * StudentItemAdapter once the view exists, and taps on items go to StudentItemClickListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.ArrayList;

/**
 * 班级学生列表
 */
public class ClassStudentListFragment extends BaseUIFragment {
    private ListView studentListView;
    private ArrayList students;
    private com.cyvorio.wb.student.modules.profile.adapter.StudentItemAdapter studentAdapter;


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Requires arguments. The list may still be null if the detail page opened this screen
        // before its class fetch succeeded.
        students = getArguments().getParcelableArrayList("mStudentItems");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("班群成员");
        View view = View.inflate(getActivity(), R.layout.fragment_class_student_list, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        studentListView = (ListView) view.findViewById(R.id.class_student_list);
        studentAdapter = new com.cyvorio.wb.student.modules.profile.adapter.StudentItemAdapter(getActivity());
        // The items are set before the adapter is attached, so the list draws filled on its first
        // layout.
        studentAdapter.setItems(students);
        studentListView.setAdapter(studentAdapter);
        studentListView.setOnItemClickListener(new StudentItemClickListener(this));
    }

}
