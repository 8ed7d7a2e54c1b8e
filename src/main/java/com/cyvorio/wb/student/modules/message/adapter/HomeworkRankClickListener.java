/*
 * Click handler that is bound to a rank card each time the card is bound. It passes the message of
 * that bind to the adapter's openHomeworkRank.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class HomeworkRankClickListener implements View.OnClickListener {
    final HomeworkRankMessageAdapter adapter;
    final EMMessage message;

    HomeworkRankClickListener(HomeworkRankMessageAdapter msgAdapter,
                               EMMessage msg) {
        adapter = msgAdapter;
        message = msg;
    }

    @Override
    public void onClick(View v) {
        adapter.openHomeworkRank(message);
    }
}
