/*
 * Handles the two buttons of the empty-state panel, which onGet shows when the result has no
 * classes. One button opens JoinClassFragment and the other WhatIsClassGroupFragment, each created
 * by class name with no arguments and shown through HomeworkFragment.showFragment.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.classgroup.WhatIsClassGroupFragment;
import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class EntranceClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    EntranceClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action, so attaching this listener to other
        // views has no effect.
        switch (v.getId()) {
            case R.id.empty_join_class:
                JoinClassFragment joinClassFragment = (JoinClassFragment) Fragment.instantiate(fragment.getActivity(),
                        JoinClassFragment.class.getName());
                fragment.showFragment(joinClassFragment);
                break;
            case R.id.empty_apply_vip:
                WhatIsClassGroupFragment mWhatIsClassGroupFragment = (WhatIsClassGroupFragment) Fragment.instantiate(fragment.getActivity(),
                        WhatIsClassGroupFragment.class.getName());
                fragment.showFragment(mWhatIsClassGroupFragment);
                break;
        }
    }
}
