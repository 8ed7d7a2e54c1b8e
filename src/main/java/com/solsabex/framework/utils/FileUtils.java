package com.solsabex.framework.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File and folder helpers.
 */
public class FileUtils {

    /**
     * The named folder under parent, created when missing.
     */
    public static File getDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Creates the file, and its folders, at the given length.
     */
    public static File createFile(String path, long length) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.setLength(length);
        } finally {
            raf.close();
        }
        return file;
    }
}
