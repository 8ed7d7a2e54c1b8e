/*
 * Routes taps on the contributions screen of ContributesFromFriendsFragment by view id. The coin
 * tips area opens the rule dialog, the get-contribute button asks the fragment to load data, and
 * the invite button pushes an InviteFragment; each handled tap is then logged as an event.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.profile.InviteFragment;

class ContributesClickListener implements View.OnClickListener {
    final ContributesFromFriendsFragment owner;

    ContributesClickListener(ContributesFromFriendsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coin_tips:
                owner.showRuleDialog();
                EventLogger.logEvent("b_hurdle_coin_desc", null);
                return;
            case R.id.tv_get_contribute:
                // Request code 17 and mode 2 are passed to the fragment's loader unchanged, and
                // the event is logged only after the call returns.
                owner.loadData(17, 2);
                EventLogger.logEvent("b_hurdle_coin_get_contribute", null);
                return;
            case R.id.tv_invite_friend:
                InviteFragment fragment = (InviteFragment) Fragment.instantiate(owner.getActivity(), InviteFragment.class.getName());
                owner.showFragment(fragment);
                EventLogger.logEvent("b_hurdle_coin_invite", null);
                return;
            default:
                return;
        }
    }
}
