/*
 * Dismiss handler for an ad dialog: it records the ad as shown in AppPreferences, then moves the
 * fragment on to the next ad or task dialog.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.DialogInterface;

import com.cyvorio.wb.student.base.bean.InfoListResult;
import com.cyvorio.wb.student.base.bean.NestedItem;
import com.cyvorio.wb.student.base.util.AppPreferences;

class AdsDismissListener implements DialogInterface.OnDismissListener {

    final MainFragment fragment;
    final NestedItem adInfo;
    final InfoListResult adItem;
    final int position;

    AdsDismissListener(MainFragment fragment, NestedItem adInfo, InfoListResult adItem, int position) {
        this.fragment = fragment;
        this.adInfo = adInfo;
        this.adItem = adItem;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The key is the prefix plus the label, so a label x gives the key shown_ads_x; the flag
        // is written before the next dialog is requested.
        AppPreferences.putBoolean("shown_ads_" + adInfo.label, true);
        fragment.showAdOrTaskDialog(adItem, position + 1);
    }
}
