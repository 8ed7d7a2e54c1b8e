package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel of this build: the UMENG_CHANNEL meta-data of the application in the
 * manifest, read once.
 */
public class ChannelUtils {
    private static final String KEY_CHANNEL = "UMENG_CHANNEL";

    private static String channel;

    /**
     * Empty when the manifest names no channel.
     */
    public static String getChannel(Context context) {
        if (channel == null) {
            String value = "";
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(KEY_CHANNEL) != null) {
                    value = String.valueOf(metaData.get(KEY_CHANNEL));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            channel = value;
        }
        return channel;
    }
}
