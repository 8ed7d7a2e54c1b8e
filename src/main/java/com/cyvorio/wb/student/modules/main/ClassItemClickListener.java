/*
 * Opens the detail screen for a tapped class: the clicked position picks a ClassInfo from the
 * fragment's adapter, and its classId goes in a Bundle to a new ClassDetailFragment.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.modules.profile.ClassDetailFragment;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final MainClassFragment fragment;

    ClassItemClickListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ClassInfo classInfo = (ClassInfo) fragment.classAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // The id is stored as a Serializable under the key classId, so the detail fragment has to
        // read it back with that same key.
        bundle.putSerializable("classId", classInfo.classId);
        BaseSubFragment classDetailFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), ClassDetailFragment.class.getName(), bundle);
        fragment.showFragment(classDetailFragment);
    }
}
