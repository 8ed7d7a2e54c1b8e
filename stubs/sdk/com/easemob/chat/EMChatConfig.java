// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatConfig), which no registry
// serves: the address of the chat file server, against which relative file urls are fetched
// (empty by default: files are then fetched by their full urls only).
package com.easemob.chat;

public class EMChatConfig {

    private static final EMChatConfig INSTANCE = new EMChatConfig();

    private String storageUrl = "";

    public static EMChatConfig getInstance() {
        return INSTANCE;
    }

    public String getStorageUrl() {
        return storageUrl;
    }

    public void setStorageUrl(String storageUrl) {
        this.storageUrl = storageUrl;
    }
}
