// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.ImageMessageBody), which no registry
// serves: the picture of an image message and its thumbnail's address.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    private String thumbnailUrl;

    public ImageMessageBody(File file) {
        super(file);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "image:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl;
    }
}
