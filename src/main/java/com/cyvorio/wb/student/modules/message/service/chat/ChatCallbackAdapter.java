/*
 * Base for login callbacks that ignores progress updates, so subclasses need only handle success
 * and error.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMCallBack;

public abstract class ChatCallbackAdapter implements EMCallBack {
    @Override
    public void onProgress(int progress, String status) {

    }
}
