/*
 * Dismiss handler that only moves the fragment's ad or task dialog sequence on by one position and
 * records nothing as shown.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.DialogInterface;

import com.cyvorio.wb.student.base.bean.InfoListResult;

class AdsNextDismissListener implements DialogInterface.OnDismissListener {

    final MainFragment fragment;
    final InfoListResult adItem;
    final int position;

    AdsNextDismissListener(MainFragment fragment, InfoListResult adItem, int position) {
        this.fragment = fragment;
        this.adItem = adItem;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the dialog at position 0 requests position 1.
        fragment.showAdOrTaskDialog(adItem, position + 1);
    }
}
