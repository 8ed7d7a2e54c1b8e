// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMContactManager), which no registry
// serves: holds the one contact listener.
package com.easemob.chat;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    public void removeContactListener() {
        this.contactListener = null;
    }
}
