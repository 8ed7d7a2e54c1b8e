/*
 * Passes a tap on a school row, with the item and position captured at bind time, to the adapter's
 * listener if one is set.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.view.View;

import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;

class SchoolClickListener implements View.OnClickListener {

    final SchoolAdapter adapter;
    final BlockadeChallengeInfo item;
    final int position;

    SchoolClickListener(SchoolAdapter adapter, BlockadeChallengeInfo item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives later taps.
        if (adapter.listener != null) {
            adapter.listener.onSchoolClicked(item, position);
        }
    }
}
