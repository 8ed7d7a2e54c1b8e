// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.NormalFileMessageBody), which no
// registry serves: the file of a file message and its size; it travels in a Bundle as a
// Parcelable.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Holds a chat file's name, paths, secret and byte size, writing them to a Parcel and reading them
 * back in the same order.
 */
public class NormalFileMessageBody extends FileMessageBody implements Parcelable {

    private long fileSize;

    public NormalFileMessageBody(File file) {
        super(file);
        this.fileSize = file.length();
    }

    NormalFileMessageBody(Parcel in) {
        fileName = in.readString();
        localUrl = in.readString();
        remoteUrl = in.readString();
        secret = in.readString();
        fileSize = in.readLong();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeString(secret);
        dest.writeLong(fileSize);
    }

    public static final Parcelable.Creator<NormalFileMessageBody> CREATOR = new Parcelable.Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel in) {
            return new NormalFileMessageBody(in);
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };

    @Override
    public String toString() {
        return "normal file:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",size:" + fileSize;
    }
}
