/*
 * Handles a choice in an ad dialog built from a NestedItem: choosing the first item records that
 * this ad was shown and opens its child link in a WebFragment pushed onto the given MainFragment,
 * while other choices do nothing and the dialog is not dismissed here.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyvorio.wb.student.base.bean.NestedItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class AdsDialogListener implements DialogIndexListener {

    final MainFragment mainFragment;
    final NestedItem adsInfo;

    AdsDialogListener(MainFragment mainFragment, NestedItem adsInfo) {
        this.mainFragment = mainFragment;
        this.adsInfo = adsInfo;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            // Saved before the link check, so the ad counts as shown even when its url is empty or
            // opening the page fails.
            AppPreferences.putBoolean("shown_ads_" + adsInfo.label, true);

            try {
                if (!TextUtils.isEmpty(adsInfo.child.url)) {
                    Bundle bundle = new Bundle();
                    // A blank child title falls back to the fixed default title.
                    bundle.putString("title", TextUtils.isEmpty(adsInfo.child.title) ? "活动" : adsInfo.child.title);
                    bundle.putString("url", adsInfo.child.url);
                    WebFragment fragment = (WebFragment) Fragment.instantiate(mainFragment.getActivity(), WebFragment.class.getName(), bundle);
                    mainFragment.showFragment(fragment);
                }
            } catch (Exception e) {
                // Any failure, such as a null child item, is only printed, so the dialog choice
                // never throws.
                e.printStackTrace();
            }
        }
    }
}
