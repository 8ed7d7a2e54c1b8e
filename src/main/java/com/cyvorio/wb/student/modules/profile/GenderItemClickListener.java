/*
 * Sends the chosen gender from a two-row list to the fragment and closes the dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;

    GenderItemClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 sends "2" and row 1 sends "1". Any other position sends nothing but still closes
        // the dialog.
        if (position == 0) {
            fragment.loadData(3, 2, "2");
        } else if (position == 1) {
            fragment.loadData(3, 2, "1");
        }
        if (fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}
