/*
 * Routes taps on the class action buttons of an ErrorQuestionFragment to new screens: the join
 * button opens a JoinClassFragment and the create button opens a WhatIsClassGroupFragment. Each is
 * built with Fragment.instantiate from the host's activity and handed to the host's showFragment.
 * Any other view id is ignored.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.classgroup.WhatIsClassGroupFragment;
import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class ClassActionClickListener implements View.OnClickListener {
    final ErrorQuestionFragment fragment;

    ClassActionClickListener(ErrorQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The switch keys on the clicked view's id, so one listener instance can serve both
        // buttons.
        switch(view.getId()) {
            case R.id.btn_join_class_action:
                JoinClassFragment joinClassFragment = (JoinClassFragment) Fragment.instantiate(this.fragment.getActivity(), JoinClassFragment.class.getName());
                this.fragment.showFragment(joinClassFragment);
                break;
            case R.id.btn_create_class_action:
                WhatIsClassGroupFragment whatIsClassGroupFragment = (WhatIsClassGroupFragment) Fragment.instantiate(this.fragment.getActivity(), WhatIsClassGroupFragment.class.getName());
                this.fragment.showFragment(whatIsClassGroupFragment);
                break;
            default:
                break;
        }
    }
}
