/*
 * Wraps a single ShareSDK.initSDK call for the given activity in a Runnable, so initialization
 * happens only when whatever thread or handler receives it calls run.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;

class ShareSdkInitializer implements Runnable {

    final BaseShareService service;
    private final Activity activity;

    ShareSdkInitializer(BaseShareService baseShareService, Activity activity) {
        this.service = baseShareService;
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareSDK.initSDK(this.activity);
    }
}
