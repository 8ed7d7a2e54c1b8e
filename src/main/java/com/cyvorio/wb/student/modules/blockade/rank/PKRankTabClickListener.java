/*
 * Handles clicks on PKRankFragment's header tabs. The classmate tab selects page 0 and the country
 * tab page 1, each with a smooth pager scroll and an analytics event; clicks on any other view id
 * are ignored.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PKRankTabClickListener implements View.OnClickListener {

    final PKRankFragment fragment;

    PKRankTabClickListener(PKRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rank_header_tab_classmate:
                fragment.selectTab(0);
                // selectTab has already set this item; this call adds smooth=true.
                fragment.viewPager.setCurrentItem(0, true);
                EventLogger.logEvent("b_ranking_classmate", null);
                break;
            case R.id.rank_header_tab_country:
                fragment.selectTab(1);
                fragment.viewPager.setCurrentItem(1, true);
                EventLogger.logEvent("b_ranking_country", null);
                break;
        }
    }
}
