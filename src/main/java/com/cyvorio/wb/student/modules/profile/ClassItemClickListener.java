/*
 * Opens the detail page for a tapped class. It looks up the ClassInfo at the tapped index in the
 * list fragment's classAdapter and passes its classId to a new ClassDetailFragment.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.db.model.ClassInfo;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final ClassListFragment fragment;

    ClassItemClickListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long resId) {
        // The adapter position is used directly, so it must line up with the adapter's items.
        String classId = ((ClassInfo) this.fragment.classAdapter.getItem(index)).classId;
        Bundle args = new Bundle();
        // Passed as a Serializable under "classId".
        args.putSerializable("classId", classId);
        this.fragment.showFragment((BaseSubFragment) BaseSubFragment.instantiate(this.fragment.getActivity(), ClassDetailFragment.class.getName(), args));
    }
}
