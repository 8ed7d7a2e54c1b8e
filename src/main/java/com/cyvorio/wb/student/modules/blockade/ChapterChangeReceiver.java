package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A mission changed (a level was played), so the chapter grid reloads the next time its page is
 * shown again.
 */
class ChapterChangeReceiver extends BroadcastReceiver {
    final BlockadeChapterFragment fragment;

    ChapterChangeReceiver(BlockadeChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.pendingRefresh = true;
    }
}
