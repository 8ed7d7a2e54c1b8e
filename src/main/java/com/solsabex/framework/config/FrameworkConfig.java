package com.solsabex.framework.config;

import android.content.Context;

import com.solsabex.framework.log.Logger;

import java.io.File;

/**
 * Settings the app gives the framework at start: its storage root, its key and secret, the
 * server mode and whether debug output is on. The setters return the config so they can be
 * chained after init.
 */
public class FrameworkConfig {

    private static FrameworkConfig instance;

    private Context context;

    private File rootDir;

    private String key;

    private String secret;

    private int mode;

    private FrameworkConfig() {
    }

    public static synchronized FrameworkConfig getInstance() {
        if (instance == null) {
            instance = new FrameworkConfig();
        }
        return instance;
    }

    public static FrameworkConfig init(Context context) {
        FrameworkConfig config = getInstance();
        config.context = context.getApplicationContext();
        return config;
    }

    public FrameworkConfig setRootDir(File rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    public File getRootDir() {
        return rootDir;
    }

    public FrameworkConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public FrameworkConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public FrameworkConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public FrameworkConfig setDebug(boolean debug) {
        Logger.setDebug(debug);
        return this;
    }
}
