/*
 * Click handler for the join-class button in ClassmateRankFragment's footer. It builds a
 * JoinClassFragment from that fragment's activity and opens it through the fragment's own
 * showFragment.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class JoinClassClickListener implements View.OnClickListener {

    final ClassmateRankFragment fragment;

    JoinClassClickListener(ClassmateRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JoinClassFragment joinClassFragment = (JoinClassFragment) Fragment.instantiate(fragment.getActivity(), JoinClassFragment.class.getName());
        fragment.showFragment(joinClassFragment);
    }
}
