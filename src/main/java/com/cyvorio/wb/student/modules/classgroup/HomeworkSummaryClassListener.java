/*
 * Opens a ClassDetailFragment for the class shown in the summary. The class id is read from
 * fragment.classItem at click time and stored under the key classId. Because it goes in with
 * putSerializable, its type must be Serializable.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.profile.ClassDetailFragment;

class HomeworkSummaryClassListener implements View.OnClickListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryClassListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classId", fragment.classItem.classId);
        BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), ClassDetailFragment.class.getName(), bundle);
        fragment.showFragment(subFragment);
    }
}
