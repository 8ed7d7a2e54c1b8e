package com.solsabex.framework.utils;

import android.app.Application;
import android.content.Context;

import com.solsabex.framework.provider.ServiceProvider;

public class BaseApp extends Application {

    private static Context sContext;

    private static BaseApp sInstance;

    /**
     * Null until onCreate has run, so callers that run before the application is created get null.
     */
    public static Context getAppContext() {
        return sContext;
    }

    public static BaseApp getInstance() {
        return sInstance;
    }

    public static BaseApp getApp() {
        return sInstance;
    }

    @Override
    public Object getSystemService(String name) {
        ServiceProvider sp = ServiceProvider.getInstance();
        Object svc;
        // A service from a registered provider wins; with no provider, or a null from it, the
        // platform lookup runs.
        if (sp != null && (svc = sp.getService(name)) != null) {
            return svc;
        }

        return super.getSystemService(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        sInstance = this;
    }
}
