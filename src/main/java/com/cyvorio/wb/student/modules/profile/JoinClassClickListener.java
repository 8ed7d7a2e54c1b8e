/*
 * On click, opens JoinClassFragment from the class list fragment and logs
 * "b_class_addclass_classlist". The logging is the only difference from
 * JoinClassSimpleClickListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.EventLogger;

class JoinClassClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    JoinClassClickListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JoinClassFragment fg = (JoinClassFragment) JoinClassFragment.instantiate(fragment.getActivity(), JoinClassFragment.class.getName());
        fragment.showFragment(fg);
        EventLogger.logEvent("b_class_addclass_classlist", null);
    }
}
