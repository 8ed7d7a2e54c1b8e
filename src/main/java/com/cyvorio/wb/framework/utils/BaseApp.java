package com.cyvorio.wb.framework.utils;

import android.app.Application;
import android.content.Context;

import com.cyvorio.wb.framework.service.ServiceProvider;
import com.cyvorio.wb.framework.service.ServiceProviderHolder;

public class BaseApp extends Application {

    private static Context sContext;

    /**
     * Null until onCreate has run, so callers that run before the application is created get null.
     */
    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public Object getSystemService(String name) {
        ServiceProvider sp = ServiceProviderHolder.getInstance().getServiceProvider();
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
    }
}
