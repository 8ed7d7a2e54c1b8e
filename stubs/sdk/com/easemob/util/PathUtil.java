// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.PathUtil), which no registry serves:
// the folders where the chat keeps the current user's images, voice, video and files.
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private Context context;
    private String user = "anonymous";

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Called by the chat when it starts and when a user logs in. */
    public void initDirs(Context context, String user) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (user != null && user.length() > 0) {
            this.user = user;
        }
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getFilePath() {
        return dir("file");
    }

    private File dir(String kind) {
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, "chat/" + user + "/" + kind);
        dir.mkdirs();
        return dir;
    }
}
