// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChat), which no registry serves:
// starts the chat with the app's context and tells whether a user is logged in.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private boolean debugMode;
    private boolean autoLogin = true;
    private boolean appInited;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    /** The app says it is ready for the messages that arrive. */
    public void setAppInited() {
        appInited = true;
    }
}
