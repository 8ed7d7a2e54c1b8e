/*
 * Routes clicks on the three rank header tabs: each one marks its tab selected, smooth-scrolls the
 * view pager to the same index (classmate 0, school 1, country 2) and logs a tab event.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class RankTabClickListener implements View.OnClickListener{
    final RankFragment fragment;

    RankTabClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three header tabs fall through with no effect.
        switch (v.getId()) {
            case R.id.rank_header_tab_classmate:
                fragment.selectTab(0);
                // selectTab and setCurrentItem get the same index, which keeps the highlighted tab
                // and the visible page in step.
                fragment.viewPager.setCurrentItem(0, true);
                EventLogger.logEvent("b_ranking_classmate", null);
                break;
            case R.id.rank_header_tab_school:
                fragment.selectTab(1);
                fragment.viewPager.setCurrentItem(1, true);
                EventLogger.logEvent("b_ranking_school", null);
                break;
            case R.id.rank_header_tab_country:
                fragment.selectTab(2);
                fragment.viewPager.setCurrentItem(2, true);
                EventLogger.logEvent("b_ranking_country", null);
                break;
        }
    }
}
