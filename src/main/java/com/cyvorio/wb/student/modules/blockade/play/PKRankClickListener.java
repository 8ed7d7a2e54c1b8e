/*
 * Opens the PK rank screen from a PKListFragment, logging a click event first.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.blockade.rank.PKRankFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PKRankClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        EventLogger.logEvent("b_pk_rank", null);
        // The new PKRankFragment receives the list fragment's own argument bundle, so it starts
        // from the same inputs.
        PKRankFragment rankFragment = (PKRankFragment)Fragment.instantiate(fragment.getActivity(), PKRankFragment.class.getName(), fragment.getArguments());
        fragment.showFragment(rankFragment);
    }

    final PKListFragment fragment;

    PKRankClickListener(PKListFragment fragment)
    {
        this.fragment = fragment;
    }
}
