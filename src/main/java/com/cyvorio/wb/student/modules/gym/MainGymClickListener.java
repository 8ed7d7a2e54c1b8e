/*
 * Routes taps on the gym home's views to fragment actions by view id. Ids not listed fall to
 * default and do nothing. The PK buttons are the only gated case.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;

import com.cyvorio.wb.student.R;

class MainGymClickListener implements View.OnClickListener {
    private final MainGymFragment fragment;

    MainGymClickListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_comp_button:
            case R.id.begin_pk_button:
                // Both PK buttons share this case, and the tap is ignored while pkEnabled is
                // false. The search view opens first, then the PK request starts.
                if (fragment.pkEnabled) {
                    fragment.openFindComp();
                    fragment.startPk();
                }
                break;
            case R.id.rank_entry:
                fragment.openRankingPage();
                break;
            case R.id.skill_coin:
                fragment.openSkillList();
                break;
            case R.id.pkinfo_bg:
                // Opens the room info at the page that MainGymPageChangeListener last stored as
                // selected.
                fragment.openGymInfo(fragment.selectedIndex);
                break;
            case R.id.additional_info:
                fragment.openWordPackageList();
                break;
            case R.id.bg_shadow:
                fragment.showShareDialog();
                break;
            default:
                break;
        }
    }
}
