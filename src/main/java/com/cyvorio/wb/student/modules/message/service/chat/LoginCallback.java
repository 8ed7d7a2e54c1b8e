/*
 * Receives the SDK login result and passes it to the owner service. On success it runs
 * syncAfterLogin before notifying login subscribers, so groups and conversations are loaded by the
 * time they hear of it.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack {
    final MessageServiceImpl owner;

    LoginCallback(MessageServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.getDispatcher().notifyLoginError(code, message);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        owner.syncAfterLogin();
        owner.getDispatcher().notifyLoginSuccess();
    }


}
