/*
 * Switches a MyCoinFragment's pager between its first two pages when one of two tab views is
 * clicked, then logs an analytics event for the chosen tab.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class MyCoinTabClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.my_coin_get_coins:
            fragment.viewPager.setCurrentItem(0);
            EventLogger.logEvent("steal_gold_coin_tab", null);
            return;

        // This case breaks instead of returning, so the event after the switch is logged; it is
        // the only case that reaches that line.
        case R.id.my_coin_get_commission: 
            fragment.viewPager.setCurrentItem(1);
            break;
        }
        EventLogger.logEvent("gold_coin_contribute_from_friends", null);
    }

    final MyCoinFragment fragment;

    MyCoinTabClickListener(MyCoinFragment fragment)
    {
        this.fragment = fragment;
    }
}
