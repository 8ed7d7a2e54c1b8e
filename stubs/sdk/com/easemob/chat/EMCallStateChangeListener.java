// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMCallStateChangeListener), which no
// registry serves: told how a voice or video call goes (the state names are spelled as the app's
// listener spells them).
package com.easemob.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
    }

    /** Why a call ended. */
    enum CallError {
        ERROR_NONE, REJECTED, ERROR_BUSY, ERROR_NORESPONSE, ERROR_TRANSPORT
    }

    void onCallStateChanged(CallState callState, CallError error);
}
