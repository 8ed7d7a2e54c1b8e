/*
 * Opens JoinClassFragment without arguments, animation or event logging; each click creates a new
 * instance by class name and passes it to MainClassFragment.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class ClassJoinClickListener implements View.OnClickListener {

    final MainClassFragment fragment;

    ClassJoinClickListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JoinClassFragment joinClassFragment = (JoinClassFragment) Fragment.instantiate(fragment.getActivity(),
                JoinClassFragment.class.getName());
        fragment.showFragment(joinClassFragment);
    }
}
