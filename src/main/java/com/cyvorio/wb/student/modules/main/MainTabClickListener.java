/*
 * Maps each bottom tab to a ViewPager page, from 0 for blockade to 3 for profile, and logs a tab
 * event for each; clicks on other views are ignored.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.Intent;
import android.view.View;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class MainTabClickListener implements View.OnClickListener {

    final MainFragment mainFragment;

    MainTabClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_blockade:
                mainFragment.viewPager.setCurrentItem(0,true);
                // The blockade and homework tabs also send a local broadcast, so listeners on
                // those pages can react to a tab click even when the page is already showing.
                Intent r = new Intent();
                r.setAction("tab_click_blockade");
                BroadcastUtils.sendLocalBroadcast(r);
                EventLogger.logEvent("t_blockade",null);
                break;
            case R.id.main_tab_homework:
                mainFragment.viewPager.setCurrentItem(1,true);
                Intent home = new Intent();
                home.setAction("CLICK_MAINHOMEWORK");
                BroadcastUtils.sendLocalBroadcast(home);
                EventLogger.logEvent("t_homework",null);
                break;
            case R.id.main_tab_message:
                mainFragment.viewPager.setCurrentItem(2,true);
                EventLogger.logEvent("t_message",null);
                break;
            case R.id.main_tab_profile:
                mainFragment.viewPager.setCurrentItem(3,true);
                // Opening the profile tab also hides MainFragment's newbie guide.
                mainFragment.newbieGuide.setVisibility(View.GONE);
                EventLogger.logEvent("t_me",null);
                break;
        }
    }
}
