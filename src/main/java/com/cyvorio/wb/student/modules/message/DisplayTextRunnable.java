/*
 * Runs ContentLoader.load on the stored text with a null second argument and hands its result to
 * the fragment's showLoadedContent.
 */
package com.cyvorio.wb.student.modules.message;

import com.solsabex.framework.loader.ContentLoader;

class DisplayTextRunnable implements Runnable {
    final EMChatFragment fragment;
    final String content;
    DisplayTextRunnable(EMChatFragment fragment, String text) {
        this.fragment = fragment;
        this.content = text;
    }
    public void run() {
        fragment.showLoadedContent(ContentLoader.getInstance().load(content, null));
    }
}
