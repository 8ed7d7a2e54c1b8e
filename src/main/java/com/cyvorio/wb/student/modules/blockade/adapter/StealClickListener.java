/*
 * Forwards a tap on a row's steal button, with the friend captured at bind time, to the adapter's
 * listener when one is set.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.view.View;

import com.cyvorio.wb.student.modules.blockade.model.RankedFriend;

class StealClickListener implements View.OnClickListener {

    final StealAdapter adapter;
    final RankedFriend item;

    StealClickListener(StealAdapter adapter, RankedFriend item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so a null listener simply drops the tap.
        if (adapter.listener != null) {
            adapter.listener.onStealClicked(item);
        }
    }
}
