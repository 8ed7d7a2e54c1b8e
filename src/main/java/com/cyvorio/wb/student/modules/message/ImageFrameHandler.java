/*
 * Handler that shows one face frame per message: msg.what indexes fragment.faceDrawables, so it
 * must lie within that array's bounds.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Handler;
import android.os.Message;

class ImageFrameHandler extends Handler {
    final EMChatFragment fragment;
    ImageFrameHandler(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void handleMessage(Message msg) {
        fragment.imageView.setImageDrawable(fragment.faceDrawables[msg.what]);
    }
}
