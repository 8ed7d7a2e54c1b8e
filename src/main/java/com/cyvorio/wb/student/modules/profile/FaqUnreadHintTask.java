/*
 * Runnable that clears the FAQ header's "more" hint count, but only for a chat message from one
 * fixed sender.
 */
package com.cyvorio.wb.student.modules.profile;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class FaqUnreadHintTask implements Runnable {
    final FaqFragment faqFragment;
    final EMMessage message;

    FaqUnreadHintTask(FaqFragment faqFragment, EMMessage message) {
        this.faqFragment = faqFragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Messages from any sender other than the string "11" leave the header unchanged.
        if ("11".equals(message.getFrom())) {
            ((BlockadePageHelper) faqFragment.getUIFragmentHelper()).getHeaderWidget().setTitleMoreHint(0);
        }
    }
}
