/*
 * Handler on a given looper that forwards progress messages to a level rule fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LevelRuleHandler extends Handler {
    final LevelRuleFragment fragment;

    LevelRuleHandler(LevelRuleFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what 0 is handled, and other codes are ignored. A missing scale or progress reads
        // as 0 from the Bundle.
        switch (message.what) {
            case 0:
                Bundle data = message.getData();
                int i = data.getInt("scale");
                long j = data.getLong("progress");
                this.fragment.updateProgress(i, j);
                return;
            default:
                return;
        }
    }
}
