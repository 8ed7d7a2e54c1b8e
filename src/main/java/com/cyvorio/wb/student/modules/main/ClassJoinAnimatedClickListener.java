/*
 * Opens JoinClassFragment with no arguments and a bottom-to-top animation, then logs the
 * b_class_addclass_classlist event through EventLogger.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class ClassJoinAnimatedClickListener implements View.OnClickListener {

    final MainClassFragment fragment;

    ClassJoinAnimatedClickListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JoinClassFragment subFragment = (JoinClassFragment) BaseUIFragment.newFragment(fragment.getActivity(), JoinClassFragment.class, null, FragmentAnimation.BOTTOM_TO_TOP);
        fragment.showFragment(subFragment);
        // The event is logged after showFragment returns, once for each click, with null as the
        // extra data.
        EventLogger.logEvent("b_class_addclass_classlist", null);
    }
}
