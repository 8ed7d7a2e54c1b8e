/*
 * Click handler for the join-class button in PKClassmateRankFragment's footer. It instantiates a
 * JoinClassFragment with that fragment's activity and opens it through the fragment's
 * showFragment.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class PKJoinClassClickListener implements View.OnClickListener {

    final PKClassmateRankFragment fragment;

    PKJoinClassClickListener(PKClassmateRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JoinClassFragment joinClassFragment = (JoinClassFragment) Fragment.instantiate(fragment.getActivity(), JoinClassFragment.class.getName());
        fragment.showFragment(joinClassFragment);
    }
}
