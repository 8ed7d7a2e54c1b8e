/*
 * Forwards a tap on a rank row to RankMessageItem.openRank, passing the message the row was bound
 * to.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class RankClickListener implements View.OnClickListener {
    final RankMessageItem outer;
    final EMMessage message;

    RankClickListener(RankMessageItem rankItem, EMMessage message) {
        this.outer = rankItem;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.outer.openRank(this.message);
    }
}
