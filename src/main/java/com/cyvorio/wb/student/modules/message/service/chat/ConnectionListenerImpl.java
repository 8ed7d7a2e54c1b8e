/*
 * Forwards chat connection events from the SDK to the owner service's dispatcher, which passes
 * them to each registered connection listener. On disconnect it logs the error code first.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.log.Logger;

class ConnectionListenerImpl implements EMConnectionListener {
    final MessageServiceImpl owner;

    ConnectionListenerImpl(MessageServiceImpl owner) {
        this.owner = owner;
    }

    public void onConnected() {
        owner.getDispatcher().notifyConnected();
    }

    public void onDisconnected(final int error) {
        Logger.d("chatlog", "onDisconnected" + error);
        owner.getDispatcher().notifyDisconnected(error);
    }
}
