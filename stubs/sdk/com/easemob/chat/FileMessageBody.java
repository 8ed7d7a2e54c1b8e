// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.FileMessageBody), which no registry
// serves: a message body held in a file (image, voice, video, file): where it is on this device
// and on the server, and who is told when its download ends.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

    String fileName;
    String localUrl;
    String remoteUrl;
    String secret;
    EMCallBack downloadCallback;

    FileMessageBody() {
    }

    FileMessageBody(File file) {
        this.fileName = file.getName();
        this.localUrl = file.getAbsolutePath();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** Told of the progress and outcome of this body's download (EMChatManager.asyncFetchMessage). */
    public void setDownloadCallback(EMCallBack callback) {
        this.downloadCallback = callback;
    }
}
