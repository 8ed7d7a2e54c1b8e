/*
 * Click handler for an ad entry: it reports a load with the entry's label through loadData, then
 * asks the fragment to show the next ad or task dialog.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;

import com.cyvorio.wb.student.base.bean.InfoListResult;
import com.cyvorio.wb.student.base.bean.NestedItem;

class AdsClickListener implements View.OnClickListener {

    final MainFragment fragment;
    final NestedItem adInfo;
    final InfoListResult adItem;
    final int position;

    AdsClickListener(MainFragment fragment, NestedItem adInfo, InfoListResult adItem, int position) {
        this.fragment = fragment;
        this.adInfo = adInfo;
        this.adItem = adItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData(11, 0, adInfo.label);
        // Passing position + 1 moves the dialog chain on by one item.
        fragment.showAdOrTaskDialog(adItem, position + 1);
    }
}
