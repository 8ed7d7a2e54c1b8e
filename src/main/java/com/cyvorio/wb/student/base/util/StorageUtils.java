/*
 * Builds the app's storage directories. Images, chat and voice live under a cyvorio_student folder
 * at the external storage root and are created on demand, while the template folder sits in the
 * app's cache directory and is not created here.
 */
package com.cyvorio.wb.student.base.util;

import android.os.Environment;

import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * Utility class for accessing the device SD card
 */
public class StorageUtils {
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    public static File getCyvorioDir() {
        return new File(Environment.getExternalStorageDirectory(), "cyvorio_student");
    }

    /**
     * Calls mkdirs when the child is missing or is not a directory, but returns the File whether
     * or not creation succeeded.
     */
    public static File getSubDir(File parent, String child) {
        File sub = new File(parent, child);
        if (!sub.exists() || !sub.isDirectory()) {
            sub.mkdirs();
        }
        return sub;
    }

    public static File getTemplateDir() {
        return new File(BaseApp.getAppContext().getCacheDir(), "template");
    }

    public static File getImagesDir() {
        return getSubDir(getCyvorioDir(), "images");
    }

    public static File getChatDir() {
        return getSubDir(getCyvorioDir(), "chat");
    }

    public static File getVoiceDir() {
        return getSubDir(getCyvorioDir(), "voice");
    }


}
