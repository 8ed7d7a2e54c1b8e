/*
 * On click, creates a CitySelectFragment for the hosting activity with no arguments, shows it
 * through the school rank fragment, and logs the "b_me_set" event.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.profile.CitySelectFragment;

class SchoolCitySelectClickListener implements View.OnClickListener {
    final SchoolRankFragment fragment;

    SchoolCitySelectClickListener(SchoolRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes newFragment returns an instance of the class passed in; anything else
        // throws ClassCastException here.
        CitySelectFragment citySelectFragment = (CitySelectFragment) CitySelectFragment.newFragment(
                fragment.getActivity(), CitySelectFragment.class, null);
        fragment.showFragment(citySelectFragment);
        EventLogger.logEvent("b_me_set", null);
    }
}
