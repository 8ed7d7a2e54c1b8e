// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.VideoMessageBody), which no registry
// serves: the clip of a video message, its thumbnail, length in seconds and file size.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

    private final String localThumb;
    private String thumbnailUrl;
    private final int length;
    private final long videoFileLength;

    public VideoMessageBody(File videoFile, String localThumb, int length, long videoFileLength) {
        super(videoFile);
        this.localThumb = localThumb;
        this.length = length;
        this.videoFileLength = videoFileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    @Override
    public String toString() {
        return "video:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",length:" + length;
    }
}
