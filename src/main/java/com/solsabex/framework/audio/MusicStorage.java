/*
 * Returns the "music" subdirectory of the configured root directory, where song files are stored
 * by default.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.config.FrameworkConfig;
import com.solsabex.framework.utils.FileUtils;

import java.io.File;

public class MusicStorage {
    public static File getMusicDir() {
        return FileUtils.getDir(FrameworkConfig.getInstance().getRootDir(), "music");
    }
}
